package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Focus change handler of a text field: remembers a lost focus, starts the label animation
 * when focused and reports the current text.
 */
class FocusChangedAction(
    val state: TextFieldState,
    val coroutineScope: CoroutineScope,
    val isForced: () -> Boolean,
    val isFocused: MutableState<Boolean>,
    val labelAlpha: MutableState<Float>,
    val text: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        val wasFocused = isFocused.value
        // Only a change from focused to unfocused sets the flag; gaining focus for the first time
        // does not.
        if (wasFocused && !focusState.isFocused) {
            state.isFocusOnceRequired = true
        }
        // The previous value was read above, before it is overwritten here.
        isFocused.value = focusState.isFocused
        if (focusState.isFocused) {
            coroutineScope.launch(block = LabelAnimationAction(state, labelAlpha, null))
        }
        // The current text is reported on every focus change, both gain and loss.
        state.onTextChanged?.invoke(text.value, isForced())
    }
}
