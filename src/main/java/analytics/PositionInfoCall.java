/*
 * Listener event that replays a stored position snapshot, a window index and a position to a
 * PlayerListener through r.
 */
package analytics;

import playback.ListenerList;

public final class PositionInfoCall implements ListenerList.Event
{
    public final PlayerListener.PositionInfo positionInfo;
    public final int windowIndex;
    public final long positionMs;
    
    public PositionInfoCall(final PlayerListener.PositionInfo positionInfo, final int windowIndex, final long positionMs, final long n) {
        super();
        this.positionInfo = positionInfo;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
    
    @Override
    public final void invoke(final Object o) {
        // All three values are fixed at construction, so every listener receives an identical
        // snapshot.
        final long positionMs = this.positionMs;
        ((PlayerListener)o).r(this.positionInfo, this.windowIndex, positionMs);
    }
}
