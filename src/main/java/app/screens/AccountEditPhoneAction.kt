package app.screens

import android.content.Context
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class AccountEditPhoneAction(
    private val fragment: AccountEditPhoneFragment,
    private val context: Context,
    private val focusManager: androidx.compose.ui.focus.FocusManager
) : () -> Unit {
    override fun invoke() {
        // The phone is submitted first, and then clearFocus(true) is called on the focus manager.
        fragment.viewModel.sendSms(context)
        focusManager.clearFocus(true)
    }
}
