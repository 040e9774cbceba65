/*
 * A no-argument action that navigates from the profile screen to the edit-email screen through
 * RequestMapper.navigateToId, with no arguments.
 */
package app.screens

import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountProfileFragment

class AccountProfileToEmailAction(private val fragment: AccountProfileFragment) : () -> Unit {
    override fun invoke() {
        RequestMapper.navigateToId(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), R.id.action_accountProfileFragment_to_accountEditEmailFragment, null)
    }
}
