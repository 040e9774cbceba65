/*
 * Flips the boolean state and then runs the callback, so the callback sees the new value.
 */
package app.screens

class ToggleStateAction(
	private val state: androidx.compose.runtime.MutableState<Boolean>,
	private val callback: Function0<Unit>
) : Function0<Unit> {

	override fun invoke() {
		val current = state
		current.value = !current.value
		callback.invoke()
	}
}
