/*
 * Writes the new string into the state and ignores the validity flag.
 */
package app.screens

class StateValueSetter(
	private val state: androidx.compose.runtime.MutableState<String>
) : Function2<String, Boolean, Unit> {

	override fun invoke(value: String, valid: Boolean) {
		state.value = value
	}
}
