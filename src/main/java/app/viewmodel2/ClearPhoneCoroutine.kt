/*
 * Clears the stored phone by sending an empty number, then resets phone, code and UI state. On
 * failure it reports the error, keeps the phone and clears the code.
 */
package app.viewmodel2

suspend fun PhoneValidationViewModel.clearPhoneCoroutine() {
    return try {
        repository.updatePhone("", false)
        phone = ""
        code = ""
        state.value =
            PhoneValidationViewModel.UiState("", "", false, false, false)

    } catch (e: Exception) {
        handleError(e)
        state.value =
            PhoneValidationViewModel.UiState(
                phone,
                "",
                false,
                true,
                true
            )
    }
}
