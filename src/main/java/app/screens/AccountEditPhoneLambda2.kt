/*
 * Keyboard action handler for the phone edit screen: it forces focus off the field and then asks
 * the view model to validate the code, passing null.
 */
package app.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class AccountEditPhoneLambda2(
    private val focusManager: FocusManager,
    private val fragment: AccountEditPhoneFragment
) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.clearFocus(true)
        fragment.viewModel.validateCode(null)
    }
}
