/*
 * Wraps an observer so that changes from a SingleEventLiveData reach it at most once for each time
 * the pending flag is set.
 */
package app.support2;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {

    public final SingleEventLiveData liveData;

    public final Observer observer;

    public SingleEventObserver(SingleEventLiveData singleEventLiveData, Observer observer) {
        this.liveData = singleEventLiveData;
        this.observer = observer;
    }

    // Forwards a value only once per pending event.
    @Override
    public final void onChanged(Object obj) {
        SingleEventLiveData singleEventLiveData = this.liveData;
        Observer observer = this.observer;
        // compareAndSet clears the flag atomically, so only the first call to see it set forwards
        // the value. Later calls skip until the flag is set again, including calls from other
        // wrappers on the same live data.
        if (singleEventLiveData.pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }
}
