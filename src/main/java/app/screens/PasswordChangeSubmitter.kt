package app.screens

import app.viewmodels.AccountEditPasswordViewModel

import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment

class PasswordChangeSubmitter(
    val fragment: AccountEditPasswordFragment,
    val currentPasswordState: androidx.compose.runtime.MutableState<String>,
    val newPasswordState: androidx.compose.runtime.MutableState<String>
) : Function1<y1.p0_2, kotlin.Unit> {
    /**
     * The receiver is not used. Both fields are read at invocation, so the current text is
     * submitted.
     */
    override fun invoke(receiver: y1.p0_2) {
        val viewModel = fragment.viewModel as AccountEditPasswordViewModel

        viewModel.changePassword(
            currentPassword = currentPasswordState.value,
            newPassword = newPasswordState.value
        )
    }
}
