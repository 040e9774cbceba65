/*
 * Applies back-navigation commands to the checkout addresses fragment's navigation controller.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import app.viewmodel2.NavigationViewModel.NavigationCommand

class CheckoutAddressesResultHandler(val fragment: CheckoutAddressesFragment) : (NavigationCommand) -> Unit {
    override fun invoke(it: NavigationCommand) {
        // Only NavigateBack and NavigateBackTo are handled; any other command is ignored.
        // NavigateBackTo pops to its destinationId, also removing that destination when inclusive
        // is true.
        when {
            it is NavigationCommand.NavigateBack -> {
                fragment.findNavController().popBackStack()
            }
            it is NavigationCommand.NavigateBackTo -> {
                fragment.findNavController().popBackStack(it.destinationId, it.inclusive)
            }
        }
    }
}
