/*
 * Turns a single-value source into a completable by subscribing an adapter that forwards onError
 * and c unchanged and replaces the success value with the downstream's a call.
 */
package operators.completable;

public final class CompletableFromSingle<T> extends as.a_2 {
    public final as.q_2<T> source;

    public CompletableFromSingle(ms.b_2 singleSource) {
        this.source = singleSource;
    }

    @Override
    public final void b(as.b_2 completableObserver) {
        SingleAdapterObserver singleAdapterObserver = new SingleAdapterObserver(completableObserver);
        this.source.a(singleAdapterObserver);
    }

    public static final class SingleAdapterObserver<T> implements as.p_2<T> {
        public final as.b_2 downstream;

        public SingleAdapterObserver(as.b_2 completableObserver) {
            this.downstream = completableObserver;
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public final void b(T value) {
            this.downstream.a();
        }

        @Override
        public final void c(cs.b_2 disposable) {
            this.downstream.c(disposable);
        }
    }
}
