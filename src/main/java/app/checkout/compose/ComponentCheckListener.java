package app.checkout.compose;

import android.widget.CompoundButton;

import androidx.lifecycle.u_2;

import ch.altetor.api.json.Component;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;
import com.altetor.qoqa.adapters.components.ComponentsAdapter$Selection$Deselect;
import com.altetor.qoqa.adapters.components.ComponentsAdapter$Selection$Select;

import mt.k_2;

/**
 * Starts the select or deselect task in the lifecycle scope of the adapter's owner.
 */
public final class ComponentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ComponentsAdapter adapter;
    public final String key;
    public final Component component;

    public ComponentCheckListener(ComponentsAdapter adapter, String key, Component component) {
        this.adapter = adapter;
        this.key = key;
        this.component = component;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean selected) {
        ComponentsAdapter adapter = this.adapter;
        String key = this.key;
        // The new checked state picks the task; Deselect also gets the component, Select only the
        // key.
        if (selected) {
            // The lifecycle is read on every change, not cached when the listener is built.
            u_2 lifecycle = adapter.lifecycleOwner.e();
            k_2.g("lifecycleOwner.lifecycle", lifecycle);
            // A new task is created for each change; nothing here cancels an earlier one.
            a.f_2.N(lifecycle).c(new ComponentsAdapter$Selection$Select(adapter, key, null));
        } else {
            u_2 lifecycle = adapter.lifecycleOwner.e();
            k_2.g("lifecycleOwner.lifecycle", lifecycle);
            a.f_2.N(lifecycle).c(new ComponentsAdapter$Selection$Deselect(adapter, key, this.component, null));
        }
    }
}
