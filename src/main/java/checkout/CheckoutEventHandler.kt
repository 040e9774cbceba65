/*
 * Turns navigation commands from NavigationViewModel into calls on the checkout fragment's
 * navigation controller. Direction and id commands go through RequestMapper only when they would
 * change the current destination. Back commands go to the fragment's handleBack, and back-to
 * commands pop the back stack. A null command, or any other kind, does nothing.
 */
package checkout

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import app.viewmodel2.NavigationViewModel

class CheckoutEventHandler(
    val fragment: CheckoutFragment,
) : (NavigationViewModel.NavigationCommand?) -> Unit {
    override fun invoke(command: NavigationViewModel.NavigationCommand?) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                val destination = fragment.findNavController().currentDestination
                // With no current destination, or no action for the directions' action id, action
                // is null. The check below then navigates unless the current destination is also
                // null.
                val action = if (destination != null) destination.getAction(command.directions.actionId) else null
                val currentDestination = fragment.findNavController().currentDestination
                // Skip navigating when the action would lead to the destination already shown
                if (currentDestination?.id != action?.destinationId) {
                    RequestMapper.navigateToDirections(fragment.findNavController(), command.directions)
                }
            }
            is NavigationViewModel.NavigationCommand.NavigateToId -> {
                val currentDestination = fragment.findNavController().currentDestination
                // Navigates when there is no current destination or its id differs from the
                // requested one; for example, current 5 and requested 5 does nothing.
                if (!(currentDestination != null && currentDestination.id == command.destinationId)) {
                    RequestMapper.navigateToId(fragment.findNavController(), command.destinationId, null)
                }
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                fragment.handleBack(fragment)
            }
            is NavigationViewModel.NavigationCommand.NavigateBackTo -> {
                // inclusive decides whether the destination named by destinationId is popped as
                // well.
                fragment.findNavController().popBackStack(command.destinationId, command.inclusive)
            }
            else -> {}
        }
    }
}
