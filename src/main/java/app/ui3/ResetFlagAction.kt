/*
 * A no-argument function object that sets the given Compose Boolean state to false when invoked.
 */
package app.ui3

import androidx.compose.runtime.MutableState

class ResetFlagAction(val state: MutableState<Boolean>) : () -> Unit {
	override fun invoke() {
		state.value = false
	}
}
