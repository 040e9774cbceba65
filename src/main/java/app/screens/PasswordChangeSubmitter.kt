/*
 * Keyboard action handler that asks the fragment's view model to change the password and ignores
 * its KeyboardActionScope receiver.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment

class PasswordChangeSubmitter(
    val fragment: AccountEditPasswordFragment,
    val currentPasswordState: androidx.compose.runtime.MutableState<String>,
    val newPasswordState: androidx.compose.runtime.MutableState<String>
) : Function1<androidx.compose.foundation.text.KeyboardActionScope, kotlin.Unit> {
    override fun invoke(receiver: androidx.compose.foundation.text.KeyboardActionScope) {
        val viewModel = fragment.viewModel

        // Both states are read only when the action fires, so the values typed up to that moment
        // are the ones sent.
        viewModel.changePassword(
            actualPassword = currentPasswordState.value,
            newPassword = newPasswordState.value
        )
    }
}
