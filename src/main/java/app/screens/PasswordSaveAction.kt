package app.screens

import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment
import androidx.compose.runtime.MutableState
import app.ui.components.TextFieldState
import s2.h_2

class PasswordSaveAction(val loadingState: h_2, val fragment: AccountEditPasswordFragment,
                                     val oldPasswordText: k1<String>, val newPasswordText: k1<String>, val oldPasswordState: k1<TextFieldState>, val newPasswordState: k1<TextFieldState>
) : Function0<Unit> {
    override fun invoke() {
        // This runs before the blank check, so it is called even when a blank field stops the
        // save.
        loadingState.b(true)
        if(oldPasswordText.value.isBlank() || newPasswordText.value.isBlank()){
            // Both field states are updated when either password is blank
            oldPasswordState.value = TextFieldState.copy(oldPasswordState.value, null, null, true, false, null, 1048063)
            newPasswordState.value = TextFieldState.copy(newPasswordState.value, null, null, true, false, null, 1048063)
        } else {
            // Only reached when both passwords are non-blank; text of only whitespace counts as
            // blank.
            fragment.viewModel.changePassword(oldPasswordText.value, newPasswordText.value)
        }
    }
}
