/*
 * Handles text changes: it first stores the new text in textState, then passes it to
 * host.onTextChanged when that callback is set.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val host: SearchTextFieldState,
    private val textState: MutableState<String>
): Function1<String, Unit> {
    override fun invoke(txt: String) {
        textState.value = txt
        host.onTextChanged?.invoke(txt)
    }
}
