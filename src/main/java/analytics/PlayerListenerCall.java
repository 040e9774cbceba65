/*
 * Listener event whose stored index chooses between two PlayerListener callbacks.
 */
package analytics;

import media.LoadData;
import media.LoadInfo;

import playback.ListenerList;

public final class PlayerListenerCall implements ListenerList.Event
{
    public final int index;
    
    public PlayerListenerCall(final PlayerListener.PositionInfo positionInfo, final LoadInfo loadInfo, final LoadData loadData, final int index) {
        super();
        this.index = index;
    }
    
    @Override
    public final void invoke(final Object o) {
        // Index 0 calls a0, and every other index calls y.
        switch (this.index) {
            case 0: {
                ((PlayerListener)o).a0();
                return;
            }
            default: {
                ((PlayerListener)o).y();
                return;
            }
        }
    }
}
