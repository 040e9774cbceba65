/*
 * Wraps one target object for several callback interfaces. Each method casts the target to the
 * type it needs, so an instance works only through the interface that matches the object it was
 * built with. f releases one count of a CountDownLatch and returns null.
 */
package app.intent.result;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.concurrent.CountDownLatch;

public final class CallbackAdapter implements HomeScreen.Callback, hd.n_2.a_2, mf.a_2, mf.e_2 {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void b(Object value) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) value);
    }

    @Override
    public final Object f(mf.g_2 task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final void m(Object value) {
        ((com.google.android.exoplayer2.w_2.c_2) value).Q((com.google.android.exoplayer2.i_2) this.target);
    }
}
