/*
 * When invoked, restores the default text, clears focus on the view, and sets the focus state to
 * false so the tracked state matches the view.
 */
package app.ui.components

import android.view.View
import androidx.compose.runtime.MutableState

public class InputResetAction(
    public val defaultText: String,
    public val inputView: View,
    public val textState: MutableState<String>,
    public val focusState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        textState.value = defaultText
        inputView.clearFocus()
        focusState.value = false
    }
}
