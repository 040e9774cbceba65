/*
 * Listener event that calls one of two PlayerListener callbacks, chosen by the stored index.
 */
package analytics;

import playback.ListenerList;

public final class IndexedPlayerAction implements ListenerList.Event
{
    public final int index;
    
    public IndexedPlayerAction(final PlayerListener.PositionInfo positionInfo, final int index) {
        super();
        this.index = index;
    }
    
    @Override
    public final void invoke(final Object o) {
        // Index 0 calls p0, and every other value, negative ones included, falls through to g0.
        switch (this.index) {
            case 0: {
                ((PlayerListener)o).p0();
                return;
            }
            default: {
                ((PlayerListener)o).g0();
                return;
            }
        }
    }
}
