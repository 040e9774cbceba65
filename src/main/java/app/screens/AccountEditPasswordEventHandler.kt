/*
 * Reacts to navigation commands from the password edit screen by going up one level in the
 * fragment's nav controller; any other command kind is ignored.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment

class AccountEditPasswordEventHandler(
  private val fragment: AccountEditPasswordFragment
) : Function1<NavigationCommand, Unit> {
  public override operator fun invoke(event: NavigationCommand): Unit {
    if (event is NavigationCommand.NavigateBack) {
      fragment.findNavController().navigateUp()
    }
  }
}
