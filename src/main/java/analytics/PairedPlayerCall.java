/*
 * Joins two Deferred handlers into one, and as a listener event calls U on a PlayerListener.
 */
package analytics;

import deferred.Deferred;
import deferred.ValueProvider;

import playback.ListenerList;

public final class PairedPlayerCall implements ListenerList.Event, Deferred.Handler
{
    public final Object first;
    public final Object second;
    
    public PairedPlayerCall(final Object first, final Object second) {
        super();
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void handle(final ValueProvider valueProvider) {
        final Deferred.Handler first = (Deferred.Handler)this.first;
        final Deferred.Handler second = (Deferred.Handler)this.second;
        first.handle(valueProvider);
        second.handle(valueProvider);
    }
    
    @Override
    public final void invoke(final Object o) {
        ((PlayerListener)o).U();
    }
}
