package app.ui3;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final fw.p_2 listener;

    public SwitchCheckedListener(fw.p_2 consumer) {
        this.listener = consumer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        fw.p_2 consumer = this.listener;
        // Fires on every change, setChecked calls from code included, passing the new state boxed.
        consumer.q(Boolean.valueOf(z));
    }
}
