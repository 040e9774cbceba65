/*
 * Reads the state's current string at call time and passes it to onValue.
 */
package app.checkout

import androidx.compose.runtime.MutableState as k1

class StateValueInvoker(private val state: k1<String>, private val onValue: (String) -> Unit) : () -> Unit {
	override fun invoke() {
		val value = state.value
		onValue(value)
	}
}
