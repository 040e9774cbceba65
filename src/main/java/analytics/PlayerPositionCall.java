/*
 * Listener event that calls n on each PlayerListener it is invoked with.
 */
package analytics;

import playback.ListenerList;

public final class PlayerPositionCall implements ListenerList.Event
{
    public final Object position;
    
    public PlayerPositionCall(final PlayerListener.PositionInfo positionInfo, final Object position, final long n) {
        super();
        this.position = position;
    }
    
    @Override
    public final void invoke(final Object o) {
        ((PlayerListener)o).n();
    }
}
