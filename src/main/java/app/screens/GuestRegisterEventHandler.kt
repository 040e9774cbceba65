/*
 * Handles navigation commands for the guest register fragment. A NavigateToDirections command
 * navigates only when the action's target differs from the current destination, and a NavigateBack
 * command pops the back stack. Any other command, including null, is ignored.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.GuestRegisterFragment
import androidx.navigation.NavAction as e_2

public class GuestRegisterEventHandler(private val fragment: GuestRegisterFragment) : Function1<NavigationViewModel.NavigationCommand?, Unit> {
    @Override
    public override fun invoke(navCommand: NavigationViewModel.NavigationCommand?): Unit {
        if (navCommand is NavigationViewModel.NavigationCommand.NavigateToDirections) {
            val navController = fragment.findNavController()
            val navController_ = navController.currentDestination
            var dstFromGraph: e_2?
            if (navController_ != null) {
                // NavDestination.getAction returns null when the current destination has no action
                // with this id.
                dstFromGraph = navController_.getAction((navCommand as NavigationViewModel.NavigationCommand.NavigateToDirections).directions.actionId)
            }
            else {
                dstFromGraph = null
            }
            val navController2 = fragment.findNavController()
            val nav = navController2.currentDestination
            val currentId = nav?.id
            // Skips navigation when already at the target. With no current destination both sides
            // are null, so nothing happens. An unknown action id leaves only the right side null,
            // so navigation is still attempted.
            if (currentId != dstFromGraph?.destinationId) {
                RequestMapper.navigateToDirections(fragment.findNavController(), (navCommand as NavigationViewModel.NavigationCommand.NavigateToDirections).directions)
            }
        }
        else if (navCommand is NavigationViewModel.NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        }
    }
}
