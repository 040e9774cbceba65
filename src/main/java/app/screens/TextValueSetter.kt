/*
 * Stores each new text into a Compose MutableState, ignoring the isComplete flag.
 */
package app.screens

import androidx.compose.runtime.MutableState

class TextValueSetter(val state: MutableState<String>) : (String, Boolean) -> Unit {
    override fun invoke(it: String, isComplete: Boolean) {
        state.value = it
    }
}
