/*
 * Writes the given string into the state; the Boolean argument is not read.
 */
package app.checkout

import androidx.compose.runtime.MutableState as k1

class StateValueSetter(private val state: k1<String>) : (String, Boolean) -> Unit {
	override fun invoke(value: String, flag: Boolean) { state.value = value }
}
