package app.screens

import android.content.Context
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class AccountEditPhoneAction(
    private val fragment: AccountEditPhoneFragment,
    private val context: Context,
    private val focusManager: s2.h_2
) : () -> Unit {
    override fun invoke() {
        // The phone is submitted first, and then b(true) is called on the focus manager.
        fragment.viewModel.submitPhone(context)
        focusManager.b(true)
    }
}
