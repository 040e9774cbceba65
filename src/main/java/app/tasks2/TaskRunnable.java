/*
 * Defers one of two calls, chosen by kind, with three untyped arguments. Each branch casts its
 * arguments to the types it needs, so a wrong pairing of kind and arguments fails with
 * ClassCastException when run.
 */
package app.tasks2;

import android.content.Context;

import com.google.firebase.perf.session.SessionManager;

import subscriptions.SecondLayerFactory;
import subscriptions.SubscriptionHolder;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(int kind, Object f, Object s, Object t) {
        this.kind = kind;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object c = this.third;
        Object b = this.second;
        Object a = this.first;
        // Kind 0 hands all three objects to SessionManager.b.
        switch (k) {
            case 0:
                SessionManager.b(
                        (SessionManager) a, (Context) b, (SessionData) c);
                return;
            // Every nonzero kind is treated as error delivery, passing the holder's outer field
            // and the throwable to the factory's handleError.
            default:
                SubscriptionHolder holder = (SubscriptionHolder) a;
                SecondLayerFactory factory = (SecondLayerFactory) b;
                Throwable error = (Throwable) c;
                factory.handleError(holder.outer, error);
                return;
        }
    }
}
