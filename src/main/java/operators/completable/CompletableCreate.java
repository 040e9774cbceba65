/*
 * Adapts a callback-style source into a completable: for each subscriber it builds a
 * CreateEmitter, passes it to the observer's c, and only then calls the source's a with it. A
 * throwable from the source goes down the same error path as one the source emits itself. The
 * emitter is an AtomicReference whose DISPOSED marker is set at most once, which keeps a second
 * terminal error from reaching downstream.onError.
 */
package operators.completable;

import app.text.c0_2;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableCreate extends as.a_2 {
    public final as.c_2 source;

    public CompletableCreate(as.c_2 source) {
        this.source = source;
    }

    @Override
    public final void b(as.b_2 completableObserver) {
        CreateEmitter createEmitter = new CreateEmitter(completableObserver);
        // The observer gets the emitter before the source runs, so it already holds it and can
        // call its d while the source is running or after it throws.
        completableObserver.c(createEmitter);
        try {
            this.source.a(createEmitter);
        } catch (Throwable error) {
            c0_2.A(error);
            createEmitter.emitError(error);
        }
    }

    public static final class CreateEmitter extends AtomicReference<cs.b_2> implements cs.b_2 {
        public final as.b_2 downstream;

        public CreateEmitter(as.b_2 completableObserver) {
            this.downstream = completableObserver;
        }

        // Delivers the error at most once; an error arriving after disposal goes to the global handler.
        public final void emitError(Throwable error) {
            boolean delivered;
            // The plain get is a fast path; the getAndSet below is what decides, so of two racing
            // calls only one sees a previous value other than DISPOSED and reaches
            // downstream.onError.
            if (get() != es.b_2.DISPOSED) {
                cs.b_2 disposable = getAndSet(es.b_2.DISPOSED);
                if (disposable != es.b_2.DISPOSED) {
                    try {
                        this.downstream.onError(error);
                        delivered = true;
                        // The previous value may be null if nothing was stored; a non-null one
                        // gets d called after onError returns, and also when onError throws,
                        // before that throwable is rethrown.
                        if (disposable != null) {
                            disposable.d();
                        }
                    } catch (Throwable rethrown) {
                        if (disposable != null) {
                            disposable.d();
                        }
                        throw rethrown;
                    }
                } else {
                    delivered = false;
                }
            } else {
                delivered = false;
            }
            if (!delivered) {
                ss.a_2.b(error);
            }
        }

        @Override
        public final void d() {
            es.b_2.f(this);
        }

        public final String toString() {
            return String.format("%s{%s}", new Object[]{CreateEmitter.class.getSimpleName(), super.toString()});
        }
    }
}
