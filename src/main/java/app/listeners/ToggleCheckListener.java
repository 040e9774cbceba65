/*
 * Starts one of two coroutines when a legacy component's toggle changes, both on the coroutine
 * scope that RequestMapper derives from the lifecycle of the adapter's lifecycleOwner. Checking
 * launches LoadNotificationStateCoroutine with the adapter and key; unchecking launches
 * RegisterWebsitePushCoroutine, which also receives the component.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.lifecycle.Lifecycle;

import app.payment.RequestMapper;

import ch.altetor.api.json.LegacyComponent;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final LegacyComponentsBaseAdapter adapter;

    /**
     * Passed to whichever coroutine is launched, whichever way the toggle moves.
     */
    public final String key;

    public final LegacyComponent component;

    public ToggleCheckListener(LegacyComponentsBaseAdapter legacyComponentsBaseAdapter, String str, LegacyComponent legacyComponent) {
        this.adapter = legacyComponentsBaseAdapter;
        this.key = str;
        this.component = legacyComponent;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LegacyComponentsBaseAdapter legacyComponentsBaseAdapter = this.adapter;
        String str = this.key;
        // Each change launches a new coroutine; nothing here cancels one started by an earlier
        // toggle.
        if (isChecked) {
            Lifecycle lifecycle = legacyComponentsBaseAdapter.lifecycleOwner.getLifecycle();
            RequestMapper.getCoroutineScope(lifecycle).launch(new LoadNotificationStateCoroutine(legacyComponentsBaseAdapter, str, null));
        } else {
            Lifecycle lifecycle = legacyComponentsBaseAdapter.lifecycleOwner.getLifecycle();
            RequestMapper.getCoroutineScope(lifecycle).launch(new RegisterWebsitePushCoroutine(legacyComponentsBaseAdapter, str, this.component, null));
        }
    }
}
