/*
 * No-argument callback that navigates from the profile fragment along
 * R.id.action_accountProfileFragment_to_accountPseudoFragmentt, using the NavController found for
 * that fragment.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountProfileFragment

class AccountProfileNavigateLambda(private val profileFragment: AccountProfileFragment) :
    Function0<Unit> {
    override fun invoke() {
        // Arguments, nav options and navigator extras are all passed as null.
        NavHostFragment.findNavController(profileFragment).navigate(
            R.id.action_accountProfileFragment_to_accountPseudoFragmentt,
            null,
            null,
            null
        )
    }
}
