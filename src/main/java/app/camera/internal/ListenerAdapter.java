package app.camera.internal;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.altetor.api.json_api.Offer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.altetor.qoqa.views.fragments.OfferDetailFragment;

import j$.util.Objects;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

import moe.banana.jsonapi2.ResourceIdentifier;

import checks.Intrinsics;
import concurrency.ExecutorHolder;
import configs.ConfigLoader;
import disposables.Subscription;
import disposal.Disposals;
import emitters.SingleCreate;
import functions.ContextStringFunction;
import interop.DeferredProxy;
import lazy.DeferredSource;
import lazy.Handler;
import lazy.UnavailableSource;
import logs.Logger2;
import media.ListenerRegistry;
import app.models.OfferStatusRepository;
import pages.ResultHostFragment;
import playerstate.PlaybackSnapshot;
import reactive.OnSubscribe;
import app.screens.OfferDetailRefreshStopAction;
import sources.SourceFactory;
import store.EventStore;
import sync.SyncGuard;
import tasks.ChainedContinuation;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskCompletion;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import workaround.CaptureTasks;

/**
 * Each method casts the single target to the type its own interface expects, so an instance serves
 * only the interface that matches its target.
 */
public final class ListenerAdapter implements CaptureTasks.Listener, androidx.camera.core.m_2.e_2,
        androidx.activity.result.b_2, SyncGuard.CriticalSection, ListenerRegistry.Event, SourceFactory.Creator,
        DeferredSource, TaskContinuation, SuccessListener, FailureListener, ChainedContinuation, OnSubscribe,
        SwipeRefreshLayout.f_2 {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a() {
        OfferDetailFragment offerDetailFragment = (OfferDetailFragment) this.target;
        int defaultArg = OfferDetailFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter("this$0", offerDetailFragment);
        // The running offer subscription is disposed before a fresh load starts.
        Subscription subscription = offerDetailFragment.offerSubscription;
        if (subscription != null) {
            Disposals.dispose(subscription);
        }
        ResourceIdentifier identifier = offerDetailFragment.offer;
        // Nothing is reloaded when the offer or its id is null.
        if (identifier != null) {
            String strId = identifier.getId();
            if (strId != null) {
                Offer offer = offerDetailFragment.offer;
                offerDetailFragment.loadOffer(strId, offer != null ? offer.getLocale() : null, new OfferDetailRefreshStopAction(offerDetailFragment));
            }
        }
    }

    @Override
    public final void b(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        com.google.firebase.messaging.f0_2 subscriber = (com.google.firebase.messaging.f0_2) obj;
        com.google.firebase.messaging.a0_2 messagingStore = FirebaseMessaging.m;
        if (messaging.h() && subscriber.h.a() != null) {
            boolean syncing;
            // The g flag is read under the subscriber's lock; h(0L) is called only when it is
            // false.
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (!syncing) {
                subscriber.h(0L);
            }
        }
    }

    @Override
    public final TaskHandle c(Object obj) {
        ConfigLoader loader = (ConfigLoader) this.target;
        Void ignored = (Void) obj;
        return loader.load();
    }

    @Override
    public final void d(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }

    @Override
    public final void e(Object obj) {
        ContextStringFunction function = (ContextStringFunction) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int defaultArg = ResultHostFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter("$tmp0", function);
        function.invoke(result);
    }

    @Override
    public final Object f(TaskHandle task) {
        TaskCompletion taskCompletionSource = (TaskCompletion) this.target;
        ExecutorService executorService = ExecutorHolder.EXECUTOR;
        // The task's success or failure is copied onto the completion source; the method always
        // returns null.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception; a null one throws here.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }

    @Override
    public final void g(SingleCreate.Emitter subscriber) {
        OfferStatusRepository repository = (OfferStatusRepository) this.target;
        Intrinsics.checkNotNullParameter("this$0", repository);
        // The permit taken here is not released in this method.
        Semaphore semaphore = repository.fetchLock;
        try {
            // Give a busy holder a moment before blocking on the lock.
            if (semaphore.availablePermits() == 0) {
                Thread.sleep(500L);
            }
            semaphore.acquire();
        } catch (InterruptedException e) {
            if (!subscriber.isDisposed()) {
                subscriber.onError(e);
            }
        }
        Logger2.INSTANCE.debug("semaphore acquired!");
        subscriber.onSuccess(Boolean.TRUE);
    }

    @Override
    public final Object h() {
        return ((EventStore) this.target).fetch();
    }

    @Override
    public final void i(Handler handler) {
        DeferredProxy proxy = (DeferredProxy) this.target;
        synchronized (proxy) {
            // While the delegate is unavailable the handler is also queued in pendingHandlers.
            // Both steps run under the proxy lock.
            if (proxy.delegate instanceof UnavailableSource) {
                proxy.pendingHandlers.add(handler);
            }
            proxy.delegate.i(handler);
        }
    }

    @Override
    public final void m(Object obj) {
        PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
        com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
        int flag = com.google.android.exoplayer2.k_2.l0;
        listener.h0(snapshot.state);
    }
}
