/*
 * Copies a Lifecycle's current state into a Compose MutableState on each lifecycle event, so code
 * reading that state sees lifecycle changes.
 */
package app.support2;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {

    public final Lifecycle lifecycle;

    public final MutableState<Lifecycle.State> state;

    public LifecycleStateObserver(Lifecycle lifecycle, MutableState<Lifecycle.State> state) {
        this.lifecycle = lifecycle;
        this.state = state;
    }

    // Publishes the current lifecycle state on every lifecycle event.
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle lifecycle = this.lifecycle;
        MutableState<Lifecycle.State> state = this.state;
        // The state comes from the lifecycle given at construction, not from the event or source.
        // Each event therefore writes that lifecycle's state as it stands at that moment.
        Lifecycle.State currentState = lifecycle.getCurrentState();
        state.setValue(currentState);
    }
}
