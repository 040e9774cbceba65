/*
 * Navigates from the account profile fragment to the phone-edit destination by its action id,
 * passing null arguments through RequestMapper.
 */
package app.screens

import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountProfileFragment

class AccountProfileToPhoneNavLambda(private val fragment: AccountProfileFragment) : () -> Unit {
    override fun invoke() {
        RequestMapper.navigateToId(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), R.id.action_accountProfileFragment_to_accountEditPhoneFragment, null)
    }
}
