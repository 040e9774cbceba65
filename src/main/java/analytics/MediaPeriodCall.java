/*
 * Listener event that delivers one stored LoadData to each PlayerListener through d0.
 */
package analytics;

import java.io.IOException;

import media.LoadData;
import media.LoadInfo;

import playback.ListenerList;

public final class MediaPeriodCall implements ListenerList.Event
{
    public final LoadData mediaPeriodId;
    
    public MediaPeriodCall(final PlayerListener.PositionInfo positionInfo, final LoadInfo loadInfo, final LoadData mediaPeriodId, final IOException ex, final boolean b) {
        super();
        this.mediaPeriodId = mediaPeriodId;
    }
    
    @Override
    public final void invoke(final Object o) {
        // The same LoadData instance goes to every listener this event is invoked on.
        final LoadData mediaPeriodId = this.mediaPeriodId;
        ((PlayerListener)o).d0(mediaPeriodId);
    }
}
