package app.ui5;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.l0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import mt.k_2;

/**
 * Each value set through l is delivered at most once.
 */
public final class SingleEventLiveData<T> extends k0_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void f(c0_2 owner, l0_2<? super T> observer) {
        k_2.h("owner", owner);
        super.f(owner, new OnceObserver(this, observer));
    }

    @Override
    public final void l(T value) {
        // This must precede super.l, or the observer's check would drop the value.
        this.pending.set(true);
        super.l(value);
    }
}
