/*
 * Submits the dialog's current text, with loading set true around the suspend call, then either
 * confirms or writes the returned message into the field's error state.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.components

import androidx.compose.runtime.MutableState

suspend fun promptConfirmCoroutine(
    state: BaseItemState,
    onConfirm: () -> Unit,
    loading: MutableState<Boolean>,
    input: MutableState<String>,
    errorState: MutableState<TextFieldState?>
) {
    loading.value = true
    // The cast throws unless the caller has already checked the type, as PromptConfirmAction does.
    val (success, message) =
        (state as InputQaraqDialogState).onSubmit(input.value)

    loading.value = false
    if (success) {
        onConfirm()
    } else {
        // When errorState holds null, the safe call leaves it null and no error is shown.
        errorState.value = errorState.value?.copy(
            initialValue = input.value,
            validationError = message,
            focusOnceRequired = true
        )
    }
}
