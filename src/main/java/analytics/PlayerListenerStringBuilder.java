/*
 * Listener event that calls l and then Z on a PlayerListener. It also has a static helper that
 * appends a number and then a string to a builder.
 */
package analytics;

import playback.ListenerList;

public final class PlayerListenerStringBuilder implements ListenerList.Event
{
    public PlayerListenerStringBuilder(final PlayerListener.PositionInfo positionInfo, final boolean b) {
        super();
    }
    
    /**
     * Changes the given builder and returns its whole text, not only the appended part. For
     * example, a builder holding "a" with 3 and "b" returns "a3b".
     */
    public static String appendPair(final StringBuilder sb, final int i, final String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }
    
    @Override
    public void invoke(final Object o) {
        final PlayerListener playerListener = (PlayerListener)o;
        playerListener.l();
        playerListener.Z();
    }
}
