/*
 * Save handler for the password change form. It first clears focus, then either flags both fields
 * as required when a password is blank or passes both texts to the view model's changePassword.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment
import androidx.compose.runtime.MutableState
import app.ui.components.TextFieldState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager

class PasswordSaveAction(val loadingState: FocusManager, val fragment: AccountEditPasswordFragment,
                                     val oldPasswordText: MutableState<String>, val newPasswordText: MutableState<String>, val oldPasswordState: MutableState<TextFieldState>, val newPasswordState: MutableState<TextFieldState>
) : Function0<Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke() {
        // The forced clear removes focus even from a field that would keep it, before the fields
        // are validated.
        loadingState.clearFocus(true)
        // isBlank treats whitespace-only text as empty, so "   " fails just like "".
        if(oldPasswordText.value.isBlank() || newPasswordText.value.isBlank()){
            // Both field states are updated when either password is blank
            oldPasswordState.value = oldPasswordState.value.copy(required = true, focusOnceRequired = true)
            newPasswordState.value = newPasswordState.value.copy(required = true, focusOnceRequired = true)
        } else {
            fragment.viewModel.changePassword(oldPasswordText.value, newPasswordText.value)
        }
    }
}
