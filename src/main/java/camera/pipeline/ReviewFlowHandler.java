/*
 * Another multi-role callback in which owner and payload are cast to a different pair of types in
 * each method. initSdk starts SetupManager once, and only when the settings are enabled and a
 * remote feature flag is on, using FensaTix guards. onReviewComplete turns a fetched ReviewInfo
 * into a review task, or falls back to launchReviewFallback when fetching failed. attach stores a
 * resolver and returns a "-cancellation" tag. fetchResult reads stored events for a transport key.
 * onStreamEvent signals onCleared.
 */
package camera.pipeline;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.atomic.AtomicReference;

import analytics.PlayerListener;
import app.camera.internal.IndexedCallback;
import app.camera.internal.TaskRunnable2;
import app.concurrent.FutureBridge;
import app.core.AppSettings;
import app.fensatix.FensaTix;
import app.exec.ListenerExecutor;
import app.flow.ForwardingCallback;
import app.lazy.Lazy2;
import app.log.Logger2;
import app.media.events.EventDispatcher;
import app.review.ReviewClient;
import app.review.ReviewResultReceiver;
import app.sdk.AppState;
import app.sdk.FeatureFlags;
import app.sdk.setup.FeatureGate;
import app.sdk.setup.SetupManager;
import app.support2.InAppReviewCallback;
import app.support2.ViewUtils;
import app.tasks.CompletionListener;
import app.tasks.ExecutorListener;
import app.tasks.ListenerExecutors;
import app.tasks.PendingTask;
import app.tasks.TaskSource;
import app.transport.Guard;
import app.transport.TransportKey;
import app.transport.store.UploadRunner;

public final class ReviewFlowHandler implements FutureBridge.Starter, FeatureGate.Callback, Guard.Section, EventDispatcher.Event, CompletionListener {
    /**
     * AppSettings, ReviewClient, AtomicReference or UploadRunner, depending on the method.
     */
    public final Object owner;
    public final Object payload;

    public ReviewFlowHandler(Object args, Object server) {
        this.owner = args;
        this.payload = server;
    }

    @Override
    public final void initSdk() {
        AppSettings settings = (AppSettings) this.owner;
        String str = (String) this.payload;
        SetupManager setupManager = SetupManager.INSTANCE;
        // Each FensaTix section skips classes already marked as crashed and marks the class on
        // any throwable, so failures are recorded instead of thrown.
        if (!FensaTix.isGuarded(SetupManager.class)) {
            try {
                boolean z = false;
                // True only when settings is non-null and enabled.
                boolean z2 = settings != null && settings.enabled;
                AppState appState = AppState.INSTANCE;
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                // If FeatureFlags is already marked as crashed, z stays false and setup is
                // skipped.
                if (!FensaTix.isGuarded(FeatureFlags.class)) {
                    try {
                        FeatureFlags.INSTANCE.refresh();
                        // A throw in refresh or isEnabled leaves z false and marks FeatureFlags as
                        // crashed.
                        z = FeatureFlags.setting.isEnabled();
                    } catch (Throwable th) {
                        FensaTix.markCrashed(FeatureFlags.class, th);
                    }
                }
                if (z2 && z) {
                    SetupManager manager = SetupManager.INSTANCE;
                    // This guard checks the instance, separately from the class check above.
                    if (!FensaTix.isGuarded(manager)) {
                        try {
                            // Only a call that finds started false submits TaskRunnable2(4, str);
                            // later calls do nothing.
                            if (!SetupManager.started) {
                                SetupManager.started = true;
                                AppState.getExecutor().execute(new TaskRunnable2(4, str));
                            }
                        } catch (Throwable th2) {
                            FensaTix.markCrashed(manager, th2);
                        }
                    }
                }
            } catch (Throwable th3) {
                // Anything thrown outside the inner guards marks SetupManager as crashed.
                FensaTix.markCrashed(SetupManager.class, th3);
            }
        }
    }

    @Override
    public final void onReviewComplete(final PendingTask task) {
        ReviewClient reviewClient = (ReviewClient) this.owner;
        final Activity activity = (androidx.fragment.app.v_2) this.payload;
        Lazy2 lazyValue = ViewUtils.lazyValue;
        if (task.isSuccessful()) {
            Object c = task.getResult();
            final ReviewInfo reviewInfo = (ReviewInfo) c;
            PendingTask reviewTask;
            // When reviewInfo.b() is true, no activity starts; a task already completed with a
            // null result is used.
            if (reviewInfo.b()) {
                reviewTask = new PendingTask<>();
                synchronized (reviewTask.lock) {
                    if (reviewTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    reviewTask.complete = true;
                    reviewTask.result = null;
                }
                // Listeners are dispatched after the lock is released.
                reviewTask.listeners.dispatch(reviewTask);
            } else {
                // Otherwise the dialog activity is launched with the confirmation intent from a(),
                // the current system UI flags and a receiver tied to taskSource; reviewTask then
                // settles when that receiver reports.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource taskSource = new TaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewClient.handler, taskSource));
                activity.startActivity(intent);
                reviewTask = taskSource.task;
            }
            // Both branches attach the same two listeners on the default executor; in the first
            // branch the task is already complete when they are added.
            ForwardingCallback forwardingCallback = new ForwardingCallback(5, InAppReviewCallback.INSTANCE);
            ListenerExecutor executor = ListenerExecutors.DEFAULT;
            reviewTask.addCallback(executor, forwardingCallback);
            IndexedCallback indexedCallback = new IndexedCallback(7);
            ExecutorListener executorListener = new ExecutorListener(executor, indexedCallback);
            reviewTask.listeners.add(executorListener);
            reviewTask.notifyListeners();
            return;
        }
        // Reached when fetching ReviewInfo failed; the user is sent to the fallback review path.
        Logger2.INSTANCE.log("Something when wrong with the in-app review, doing it the old way");
        ViewUtils.launchReviewFallback(activity);
    }

    @Override
    public final String attach(FutureBridge.Resolver resolver) {
        AtomicReference atomicReference = (AtomicReference) this.owner;
        String str = (String) this.payload;
        atomicReference.set(resolver);
        // The resolver is published through the AtomicReference, and the returned string labels
        // the future.
        return str + "-cancellation";
    }

    @Override
    public final Object fetchResult() {
        UploadRunner runner = (UploadRunner) this.owner;
        TransportKey key = (TransportKey) this.payload;
        return runner.eventStore.readEvents(key);
    }

    @Override
    public final void onStreamEvent(Object obj) {
        ((PlayerListener) obj).onCleared();
    }
}
