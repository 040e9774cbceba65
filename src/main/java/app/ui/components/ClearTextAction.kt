/*
 * When invoked, empties the text state, then passes the new empty value to the model's
 * onTextChanged if one is set.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

public class ClearTextAction(
    public val model: SearchTextFieldState,
    public val text: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        text.value = ""
        model.onTextChanged?.invoke(text.value)
    }
}
