/*
 * Listener event that sends one of two short callback sequences to a PlayerListener, chosen by the
 * stored index.
 */
package analytics;

import decoder.Counters;

import playback.ListenerList;

public final class IndexedPlayerListenerCall implements ListenerList.Event
{
    public final int index;
    
    public IndexedPlayerListenerCall(final int index, final PlayerListener.PositionInfo positionInfo, final Counters counters) {
        super();
        this.index = index;
    }
    
    @Override
    public final void invoke(final Object o) {
        // Both branches end with O. A listener therefore receives O after h0 for index 0, and
        // after k for any other index.
        switch (this.index) {
            case 0: {
                final PlayerListener playerListener = (PlayerListener)o;
                playerListener.h0();
                playerListener.O();
                return;
            }
            default: {
                final PlayerListener playerListener2 = (PlayerListener)o;
                playerListener2.k();
                playerListener2.O();
                return;
            }
        }
    }
}
