/*
 * Works as a callable confirm handler for a prompt. For an input dialog state it clears focus and
 * runs the submission in the given scope. Any other state confirms at once.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromptConfirmAction(
    private val state: BaseItemState,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val onConfirm: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val input: MutableState<String>,
    private val errorState: MutableState<TextFieldState?>
) : () -> Unit {
    override fun invoke() {
        if (state is InputQaraqDialogState){
            focusManager.clearFocus(false)
            scope.launch {
                promptConfirmCoroutine(state, onConfirm, loading, input, errorState)
            }
        }else {
            // For non-input states onConfirm runs first, then the state's primary action, if there
            // is one.
            onConfirm()
            state.getPrimaryAction()?.invoke()
        }
    }
}
