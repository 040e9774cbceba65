/*
 * Handles navigation commands for the pseudo account fragment. NavigateBack calls navigateUp on
 * the fragment's NavController, and every other command is only logged through Logger2.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import app.viewmodel2.NavigationViewModel
import logging.Logger2

class AccountPseudoNavigationHandler(private val thisRef: AccountPseudoFragment): (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateBack -> thisRef.findNavController().navigateUp()
            else -> Logger2.log("Unimplemented navigation command: $command")
        }
    }
}
