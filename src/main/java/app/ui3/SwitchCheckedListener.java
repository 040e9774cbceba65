/*
 * Forwards each checked-state change of a compound button into a coroutine SendChannel.
 */
package app.ui3;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final kotlinx.coroutines.channels.SendChannel<Boolean> listener;

    public SwitchCheckedListener(kotlinx.coroutines.channels.SendChannel<Boolean> consumer) {
        this.listener = consumer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // offer never suspends; when the channel cannot take the value at once, offer returns
        // false and the change is dropped.
        this.listener.offer(Boolean.valueOf(z));
    }
}
