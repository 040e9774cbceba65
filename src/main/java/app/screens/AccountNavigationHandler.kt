/*
 * Turns a navigation command into a call on the account fragment's nav controller: id and
 * directions commands go through RequestMapper, and back pops the stack.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountFragment

class AccountNavigationHandler(private val fragment: AccountFragment) : (NavigationCommand?) -> Unit {
    override fun invoke(command: NavigationCommand?) {
        // A null command, or any other command type, matches no branch and does nothing.
        if (command is NavigationCommand.NavigateToId) {
            RequestMapper.navigateToId(fragment.findNavController(), command.destinationId, null)
        } else if (command is NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        } else if (command is NavigationCommand.NavigateToDirections) {
            RequestMapper.navigateToDirections(fragment.findNavController(), command.directions)
        }
    }
}
