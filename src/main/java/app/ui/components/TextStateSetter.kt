/*
 * Callable that writes each received text into the held state and ignores the Boolean flag.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class TextStateSetter(
    private val textState: MutableState<String>,
) : (String, Boolean) -> Unit {
    override fun invoke(text: String, important: Boolean) {
        textState.value = text
    }
}
