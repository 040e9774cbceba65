/*
 * Keeps one boolean state in step across linked child switches. Setting currentState pushes the
 * new value to each child that differs, and a child's change comes back through a forwarder that
 * sets this switch's state and then calls this switch's listener. Linking copies this switch's
 * state onto the child before the forwarder is attached. dispose disposes the children and empties
 * the list.
 */
package consent.toggle

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MasterSwitch(initialState: Boolean) : SwitchGroup {
    private var stateListener: ((Boolean) -> Unit) = NoOpListener
    private val children = ArrayList<Switch>()
    private val state = ObservableState(initialState, this)

    override var currentState: Boolean by state

    override fun unlink(toggle: Switch) {
        // The child's listener is cleared before removal so it no longer forwards into this
        // switch.
        toggle.setListener(null)
        children.remove(toggle)
    }

    override fun link(toggle: Switch) {
        // The contains check stops duplicate links. The child is aligned before the forwarder is
        // attached, so that alignment is not echoed back here.
        if (!children.contains(toggle) && children.add(toggle)) {
            if (currentState != toggle.currentState) {
                toggle.currentState = currentState
            }

            toggle.setListener(StateChangeForwarder(this))
        }
    }

    override fun dispose() {
        for (child in children) {
            child.dispose()
        }

        children.clear()
        stateListener = ResetListener
    }

    override fun setListener(listener: ((Boolean) -> Unit)?) {
        // A null listener falls back to one that ignores changes.
        stateListener = listener ?: DefaultListener
    }

    private class ObservableState(
        initialValue: Boolean,
        private val owner: MasterSwitch
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Only a real change propagates, and only to children whose state differs, so a child
            // that already holds a forwarded value is not written again.
            if (oldValue != newValue) {
                for (child in owner.children) {
                    if (child.currentState != newValue) {
                        child.currentState = newValue
                    }
                }
            }
        }
    }

    private class StateChangeForwarder(private val master: MasterSwitch) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // takes over a linked toggle's new state and passes it on to this switch's listener
            master.currentState = value
            // The listener runs even when the forwarded value matched this switch's state.
            master.stateListener(value)
        }
    }

    private object DefaultListener : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
        }
    }

    private object NoOpListener : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
        }
    }

    private object ResetListener : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
        }
    }
}
