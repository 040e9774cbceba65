/*
 * Click handler that opens the language switch screen from the account screen, going through
 * RequestMapper.navigate with no argument bundle.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountFragment

class AccountLanguageNavigation(
    private val fragment: AccountFragment
) : (() -> Unit) {
    override fun invoke() {
        val nav = fragment.findNavController()
        RequestMapper.navigate(nav, R.id.action_accountFragment_to_accountLanguageSwitchFragment, null)
    }
}
