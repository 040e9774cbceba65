package app.screens

import androidx.compose.ui.platform.z3_2
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountProfileFragment

class AccountProfileToEmailAction(private val fragment: AccountProfileFragment) : () -> Unit {
    /**
     * No arguments are passed to the email edit destination, so it receives a null bundle.
     */
    override fun invoke() {
        RequestMapper.navigateToId(z3_2.n(fragment), R.id.action_accountProfileFragment_to_accountEditEmailFragment, null)
    }
}
