/*
 * Maps navigation commands from a view model onto the address fragment's NavController.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AddressFragment

class AddressEventHandler(private val fragment: AddressFragment) : Function1<NavigationCommand, Unit> {
    override fun invoke(p1: NavigationCommand) {
        if (p1 is NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        } else if (p1 is NavigationCommand.NavigateBackTo) {
            // Pops back to destinationId and also removes that destination when inclusive is true.
            // Any other command type is ignored.
            fragment.findNavController().popBackStack(p1.destinationId, p1.inclusive)
        }
    }
}
