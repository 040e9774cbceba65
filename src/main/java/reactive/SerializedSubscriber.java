/*
 * Lets item, error and completion signals from several threads reach one downstream subscriber one
 * at a time. A caller that wins the emitting flag under the lock delivers directly. Callers
 * arriving meanwhile append to a lazily created queue, which the winner drains before releasing
 * the flag. Request and cancel go straight to the upstream that f stored.
 */
package reactive;

import as.f_2;

import qs.g_2;

import rs.d_2;

import ry.c_2;

public final class SerializedSubscriber<T> implements f_2<T>, c_2 {

    public final ry.b_2<? super T> downstream;

    /**
     * Volatile so the unlocked fast-path checks see a terminal state; each check is repeated
     * inside the lock.
     */
    public volatile boolean done;

    public boolean emitting;

    /**
     * Null means nothing is pending; drainQueue swaps it out under the lock.
     */
    public rs.a_2<Object> queue;

    public c_2 upstream;

    public SerializedSubscriber(ry.b_2<? super T> actual) {

        this.downstream = actual;
    }

    @Override
    public void f(c_2 s) {

        if (g_2.m(this.upstream, s)) {
            upstream = s;

            downstream.f(this);
        }
    }

    @Override
    public void e(T t) {

        if (done) {
            return;
        }

        // A null item cancels upstream and becomes an error instead of being forwarded.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            if (emitting) {
                rs.a_2<Object> q = queue;

                if (q == null) {
                    q = new rs.a_2<>();
                    queue = q;
                }

                q.b(t);
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock. Example: thread A sends x while thread B calls with y; y is
        // queued, and A forwards it in drainQueue after x returns.
        downstream.e(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {

        if (done) {
            ss.a_2.b(t);
        } else {

            boolean reportError = true;

            synchronized (this) {

                if (!done) {

                    done = true;

                    if (emitting) {
                        rs.a_2<Object> q;
                        q = queue;

                        if (q == null) {
                            q = new rs.a_2<>();
                            queue = q;
                        }

                        // The error takes the queue's first slot
                        q.a[0] = new d_2.a_2(t);
                        return;
                    }

                    emitting = true;
                    reportError = false;
                }
            }

            // Stays true when another thread set done between the unlocked check and the lock, so
            // the error goes to ss.a_2.b, not downstream.
            if (reportError) {
                ss.a_2.b(t);
            } else {
                downstream.onError(t);
            }
        }
    }

    @Override
    public void a() {

        if (done) {
            return;
        }

        synchronized (this) {

            if (done) {
                return;
            }

            if (emitting) {
                rs.a_2<Object> q;
                q = queue;

                if (q == null) {
                    q = new rs.a_2<>();
                    queue = q;
                }

                q.b(d_2.COMPLETE);
                return;
            }

            done = true;

            emitting = true;
        }

        downstream.a();
    }

    @Override
    public void l(long n) {

        upstream.l(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    public void drainQueue() {
        rs.a_2<Object> queue;
        for (; ; ) {
            synchronized (this) {
                queue = this.queue;
                if (queue == null) {
                    emitting = false;
                    break;
                }
                this.queue = null;
            }
            // Stops when the queue's a call returns true; otherwise it loops for items queued
            // meanwhile, clearing emitting only on an empty queue.
            if (queue.a(this.downstream)) {
                break;
            }
        }
    }
}
