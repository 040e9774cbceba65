/*
 * When invoked, navigates from the account screen to the dark theme screen, passing no arguments,
 * navigation options or extras.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountFragment

class AccountDarkThemeNavAction(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_accountFragment_to_accountDarkThemeFragment, null, null, null)
    }
}
