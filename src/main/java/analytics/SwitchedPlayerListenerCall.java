/*
 * Acts as both a listener event and a track candidate factory, and reads its two Object fields
 * differently in each role. As a factory, first must be TrackChooser.Params and second a String.
 * As an event with index 0, first must be a PositionInfo and second a LoadData, both passed to F.
 * Index 1 calls R, and any other index calls u, without touching the fields.
 */
package analytics;

import com.google.common.collect.e0_2;
import com.google.common.collect.f0_2;
import com.google.common.collect.p_2;

import media.Group;
import media.LoadData;

import playback.ListenerList;

import selection.TrackChooser;

public final class SwitchedPlayerListenerCall implements ListenerList.Event, TrackChooser.Candidate.Factory
{
    public final int index;
    public final Object first;
    public final Object second;
    
    public SwitchedPlayerListenerCall(final Object first, final int index, final Object second) {
        super();
        this.index = index;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final f0_2 create(final int n, final Group group, final int[] array) {
        final TrackChooser.Params params = (TrackChooser.Params)this.first;
        final String str = (String)this.second;
        final e0_2<Integer> order = TrackChooser.ORDER;
        final p_2.b_2 shared = p_2.E;
        final p_2.a_2 builder = new p_2.a_2<>();
        // Builds one LabeledCandidate per track of the group, in track order. The array needs at
        // least group.length entries, or indexing throws ArrayIndexOutOfBoundsException. An empty
        // group gives an empty list.
        for (int i = 0; i < group.length; ++i) {
            builder.c(new TrackChooser.LabeledCandidate(n, group, i, params, array[i], str));
        }
        return builder.e();
    }
    
    @Override
    public final void invoke(final Object o) {
        switch (this.index) {
            case 0: {
                ((PlayerListener)o).F((PlayerListener.PositionInfo)this.first, (LoadData)this.second);
                return;
            }
            case 1: {
                ((PlayerListener)o).R();
                return;
            }
            default: {
                ((PlayerListener)o).u();
                return;
            }
        }
    }
}
