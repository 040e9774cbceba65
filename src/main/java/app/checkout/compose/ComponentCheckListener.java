/*
 * Turns a checked-state change on a compound button into a coroutine task for one component.
 * Checking launches the adapter's Select task for the key, and unchecking launches Deselect with
 * the key and the component. Both go through launchWhenStarted, so neither body runs until the
 * owner's lifecycle has reached the started state.
 */
package app.checkout.compose;

import android.widget.CompoundButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;

import ch.altetor.api.json.Component;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the select or deselect task in the lifecycle scope of the adapter's owner.
 */
public final class ComponentCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * All three fields are set once in the constructor, and one listener serves both directions of
     * the toggle.
     */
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
        // Only the new checked state picks the task. The previous state is not read, so a repeated
        // event with the same value launches the same task again.
        if (selected) {
            Lifecycle lifecycle = adapter.lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
            LifecycleKt.getCoroutineScope(lifecycle).launchWhenStarted(new ComponentsAdapter.Selection.Select(adapter, key, null));
        } else {
            Lifecycle lifecycle = adapter.lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
            LifecycleKt.getCoroutineScope(lifecycle).launchWhenStarted(new ComponentsAdapter.Selection.Deselect(adapter, key, this.component, null));
        }
    }
}
