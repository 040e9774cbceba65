/*
 * Callback that flips a boolean Compose state each time it is invoked.
 */
package app.ui3

import androidx.compose.runtime.MutableState

class ToggleStateAction(val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
