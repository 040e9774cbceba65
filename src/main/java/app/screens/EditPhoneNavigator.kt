/*
 * Maps navigation commands from the edit phone screen onto the fragment's NavController.
 * Destination ids and directions go through RequestMapper, and NavigateBack pops the back stack.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class EditPhoneNavigator(val fragment: AccountEditPhoneFragment) : Function1<NavigationCommand, Unit> {
    override fun invoke(command: NavigationCommand) {
        // A command of any other type matches no branch and is dropped without logging.
        if (command is NavigationCommand.NavigateToId) {
            RequestMapper.navigateToId(fragment.findNavController(), command.destinationId, null)
        } else if (command is NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        } else if (command is NavigationCommand.NavigateToDirections) {
            RequestMapper.navigateToDirections(fragment.findNavController(), command.directions)
        }
    }
}
