package app.ui5;

import androidx.lifecycle.l0_2;

import mt.k_2;

// Forwards a value only if it has not been delivered yet
public final class OnceObserver implements l0_2 {
    public final SingleEventLiveData owner;
    public final l0_2 observer;

    public OnceObserver(SingleEventLiveData owner, l0_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a(Object obj) {
        SingleEventLiveData this0 = this.owner;
        k_2.h("this$0", this0);
        l0_2 observer = this.observer;
        k_2.h("$observer", observer);
        // The flag is shared by every observer of the owner, so only the first to see a value
        // receives it; repeats are dropped.
        if (this0.pending.compareAndSet(true, false)) {
            observer.a(obj);
        }
    }
}
