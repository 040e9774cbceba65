/*
 * Stores a changed flag and a value: with value "a", invoke("b", true) stores "b" and leaves the
 * flag false, while a repeated "b" keeps the flag true.
 */
package app.screens

import androidx.compose.runtime.MutableState

class StateSyncLambda(private val flagState: MutableState<Boolean>, private val valueState: MutableState<String>) : Function2<String, Boolean, Unit> {
    override fun invoke(value: String, changed: Boolean) {
        flagState.value = changed

        // A new value resets the flag.
        if (valueState.value != value) {
            valueState.value = value
            flagState.value = false
        }
    }
}
