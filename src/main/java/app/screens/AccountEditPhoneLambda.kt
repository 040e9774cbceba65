package app.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

/**
 * Handles the phone field's keyboard action: clears focus and notifies the view model.
 */
internal class AccountEditPhoneLambda(
    private val callback: FocusManager,
    private val fragment: AccountEditPhoneFragment
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(target: KeyboardActionScope) {
        // This runs before validateCode, and validateCode always receives null here.
        callback.clearFocus(true)
        fragment.viewModel.validateCode(null)
    }
}
