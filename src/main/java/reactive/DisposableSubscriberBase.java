/*
 * Base subscriber that keeps at most one upstream subscription in an atomic slot. The first f call
 * installs it and requests Long.MAX_VALUE. A later call cancels the newcomer and reports a
 * protocol violation unless the slot holds g_2.CANCELLED. d hands the slot to g_2.d.
 */
package reactive;

import as.f_2;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import qs.g_2;

import ry.c_2;

import cs.b_2;

public abstract class DisposableSubscriberBase<T> implements f_2<T>, b_2 {

    public final AtomicReference<c_2> subscription = new AtomicReference<>();

    /**
     * Needs f to have installed a subscription first; with an empty slot, get() returns null and
     * this throws.
     */
    public void requestUnbounded() {
        subscription.get().l(Long.MAX_VALUE);
    }

    public final void requestOne(long n) {
        subscription.get().l(1L);
    }

    @Override
    public final void d() {
        g_2.d(subscription);
    }

    @Override
    public final void f(c_2 next) {
        AtomicReference<c_2> reference = subscription;
        Class<?> type = getClass();

        boolean set = false;
        if (next == null) {
            throw new NullPointerException("next is null");
        } else {

            // Loops only when the CAS fails but the slot reads null again, so exactly one
            // subscription wins.
            while (true)
                if (reference.compareAndSet(null, next)) {
                    set = true;
                    break;
                } else if (reference.get() != null) {
                    set = false;
                    break;
                }

            int subscribed;
            if (!set) {
                next.cancel();
                subscribed = 0;
            } else {
                subscribed = 1;
            }

            if (subscribed == 0) {
                // When the slot already holds g_2.CANCELLED, the rejected subscription is
                // cancelled without a report.
                if (reference.get() != g_2.CANCELLED) {
                    ss.a_2.b(new ProtocolViolationException(
                            "It is not allowed to subscribe with a(n) " + type.getName()
                                    + " multiple times. Please create a fresh instance of " + type.getName()
                                    + " and subscribe that to the target source instead."));
                }
            }

            if (subscribed != 0) {
                this.requestUnbounded();
            }

        }
    }
}
