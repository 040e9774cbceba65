/*
 * Serves two roles through its two interfaces, and `target` must have the type the called role
 * expects. As an activity-result callback it passes the result to a Function1. As a Maybe source
 * it takes a permit from a repository's fetch semaphore and emits true.
 */
package app.camera.internal;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.concurrent.Semaphore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.models.OfferStatusRepository;
import timber.log.Timber;

public final class ListenerAdapter implements ActivityResultCallback, MaybeOnSubscribe<Boolean> {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Function1 function = (Function1) this.target;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(result);
    }

    @Override
    public final void subscribe(MaybeEmitter<Boolean> subscriber) {
        OfferStatusRepository repository = (OfferStatusRepository) this.target;
        // The permit taken here is not released in this method, so a caller must release fetchLock
        // once its work is done.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Semaphore semaphore = repository.fetchLock;
        try {
            // Give a busy holder a moment before blocking on the lock.
            if (semaphore.availablePermits() == 0) {
                Thread.sleep(500L);
            }
            // Blocks the subscribing thread until a permit is free. The earlier sleep only delays
            // that wait.
            semaphore.acquire();
        } catch (InterruptedException e) {
            if (!subscriber.isDisposed()) {
                subscriber.onError(e);
            }
        }
        Timber.d("semaphore acquired!");
        subscriber.onSuccess(Boolean.TRUE);
    }
}
