/*
 * Wraps a completable so that an error matching a predicate reaches the downstream as a call to a
 * instead of onError, while a and c pass through unchanged. Each subscription builds a new inner
 * observer; it is a non-static inner class, so it reads the predicate from the enclosing instance.
 */
package operators.completable;

import app.text.c0_2;
import io.reactivex.exceptions.CompositeException;

public final class CompletableOnErrorComplete extends as.a_2 {
    public final ds.f_2<? super Throwable> predicate;
    public final as.a_2 source;

    public CompletableOnErrorComplete(as.a_2 completable, ds.f_2<? super Throwable> predicate) {
        this.source = completable;
        this.predicate = predicate;
    }

    @Override
    public final void b(as.b_2 completableObserver) {
        OnErrorCompleteObserver onErrorCompleteObserver = new OnErrorCompleteObserver(completableObserver);
        this.source.a(onErrorCompleteObserver);
    }

    public final class OnErrorCompleteObserver implements as.b_2 {
        public final as.b_2 downstream;

        public OnErrorCompleteObserver(as.b_2 completableObserver) {
            this.downstream = completableObserver;
        }

        @Override
        public final void a() {
            this.downstream.a();
        }

        @Override
        public final void c(cs.b_2 disposable) {
            this.downstream.c(disposable);
        }

        @Override
        public final void onError(Throwable error) {
            boolean complete;
            as.b_2 completableObserver = this.downstream;
            // If the predicate throws, the downstream gets one CompositeException holding both the
            // original error and the predicate's throwable, and the return keeps it from also
            // getting a or the bare error.
            try {
                complete = CompletableOnErrorComplete.this.predicate.test(error);
            } catch (Throwable testError) {
                c0_2.A(testError);
                completableObserver.onError(new CompositeException(error, testError));
                return;
            }
            // A true result swallows the error and signals a instead; false forwards the original
            // error object unchanged.
            if (complete) {
                completableObserver.a();
            } else {
                completableObserver.onError(error);
            }
        }
    }
}
