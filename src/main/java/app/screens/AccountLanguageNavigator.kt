package app.screens

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountFragment
import navigation.navigateToAction

class AccountLanguageNavigator(
  private val fragment: AccountFragment
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    // Opens the language switch screen through the account screen's action, with no arguments.
    fragment.findNavController().navigateToAction(R.id.action_accountFragment_to_accountLanguageSwitchFragment,
        null)
  }
}
