/*
 * Carries out navigation commands for the delete-account screen on the fragment's NavController.
 * Directions and destination ids are navigated to, a back command pops the back stack, and any
 * other command is ignored.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.DeleteAccountFragment

class DeleteAccountEventHandler(private val fragment: DeleteAccountFragment) :
    (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(navigationCommand: NavigationViewModel.NavigationCommand) {
        when (navigationCommand) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                this.fragment.findNavController().navigate(
                    navigationCommand.directions
                )
            }
            is NavigationViewModel.NavigationCommand.NavigateToId -> {
                // Passes null arguments, so the destination receives no bundle.
                this.fragment.findNavController().navigate(navigationCommand.destinationId, null)
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                this.fragment.findNavController().popBackStack()
            }
            else -> {}
        }
    }
}
