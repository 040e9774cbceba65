package app.ui.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Value change handler of a text field: stores the new text, reports it and clears the user edit flag.
 */
class TextChangedAction(
    val state: TextFieldState,
    val isForced: () -> Boolean,
    val hasUserEdited: Ref.BooleanRef,
    val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        text.value = newValue
        state.onTextChanged?.invoke(newValue, isForced())
        // Cleared after the callback, so onTextChanged runs while hasUserEdited still holds its
        // earlier value.
        hasUserEdited.element = false
    }
}
