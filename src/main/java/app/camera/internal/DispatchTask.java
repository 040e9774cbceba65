/*
 * A Runnable that performs one deferred action, chosen by `kind`. `target` and `payload` are cast
 * to whatever types that branch expects. The actions are: reporting a capture failure, notifying
 * an update listener, reporting a video event, supplying a pending provider, running a callable
 * into a completer, resetting a messaging identity, or showing a message dialog.
 */
package app.camera.internal;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Callable;

import capture.CaptureCallback;
import capture.UpdateSource;
import components.PendingProvider;
import dialogs.AlertDialogBuilder;
import inject.Deferred;
import inject.ValueProvider;
import installations.InstanceIdentity;
import media.Platform;
import scheduling.ScheduledFutureTask;
import scheduling.ScheduledFutureTask$Completion;
import app.support2.ViewUtils;
import tasks.TaskCompletion;
import video.VideoEvents;

public final class DispatchTask implements Runnable {
    /**
     * Must match the types of `target` and `payload`, because each branch casts them without
     * checking. A mismatch fails only when run() executes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CaptureCallback) this.target).onCaptureFailed((androidx.activity.t_2) this.payload);
                return;
            case 1: {
                androidx.camera.core.k_2 source = (androidx.camera.core.k_2) this.target;
                UpdateSource.Listener listener = (UpdateSource.Listener) this.payload;
                // getClass() serves only as a null check on the source before the listener is
                // called.
                source.getClass();
                listener.onUpdate(source);
                return;
            }
            case 3: {
                VideoEvents.Dispatcher dispatcher = (VideoEvents.Dispatcher) target;
                String str = (String) payload;
                dispatcher.getClass();
                int apiLevel = Platform.apiLevel;
                dispatcher.listener.report(str);
                return;
            }
            case 4: {
                PendingProvider pendingProvider = (PendingProvider) target;
                ValueProvider provider = (ValueProvider) payload;
                // Only one provide is allowed. Once the delegate is no longer EMPTY, a second run
                // of this branch throws.
                if (pendingProvider.delegate != PendingProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.Handler handler;
                // The handler is taken and cleared in the same locked step that installs the
                // delegate. It is then called outside the lock, so the callback does not run while
                // holding the provider's monitor.
                synchronized (pendingProvider) {
                    handler = pendingProvider.handler;
                    pendingProvider.handler = null;
                    pendingProvider.delegate = provider;
                }
                handler.onAvailable(provider);
                return;
            }
            case 5: {
                Callable callable = (Callable) target;
                ScheduledFutureTask.Completer completer = (ScheduledFutureTask.Completer) payload;
                try {
                    // The callable's return value completes the completer. Any Exception fails it
                    // instead. Errors are not caught and leave the completer untouched.
                    Object result = callable.call();
                    ((ScheduledFutureTask$Completion) completer).this$0.complete(result);
                } catch (Exception e) {
                    ((ScheduledFutureTask$Completion) completer).this$0.fail(e);
                }
                return;
            }
            case 6: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletion completion = (TaskCompletion) payload;
                com.google.firebase.messaging.a0_2 messagingStore = FirebaseMessaging.m;
                messaging.getClass();
                try {
                    InstanceIdentity identity = messaging.b;
                    // The static messaging.r_2.c step runs on `messaging.a` before the identity is
                    // reset. If either throws, the completion gets the exception instead of a null
                    // result.
                    com.google.firebase.messaging.r_2.c(messaging.a);
                    identity.reset();
                    completion.setResult(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
            // Handles every kind without its own case, including 2. Shows an alert with the
            // payload text and an OK button that has no listener.
            default: {
                Context context = (Context) this.target;
                String message = (String) this.payload;
                AlertDialogBuilder builder = new AlertDialogBuilder(context, ViewUtils.themeFor(context));
                builder.params.message = message;
                builder.setPositiveButton(android.R.string.ok, null).show();
                return;
            }
        }
    }
}
