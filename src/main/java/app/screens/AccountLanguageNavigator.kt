/*
 * Opens the language switch screen from the account screen by passing the fragment's nav
 * controller and that action id to RequestMapper, with a null arguments bundle.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountFragment

class AccountLanguageNavigator(
  private val fragment: AccountFragment
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    RequestMapper.navigateAction(fragment.findNavController(), R.id.action_accountFragment_to_accountLanguageSwitchFragment,
        null)
  }
}
