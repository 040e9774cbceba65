package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.DeleteAccountFragment

class DeleteAccountEventHandler(private val fragment: DeleteAccountFragment) :
    (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(navigationCommand: NavigationViewModel.NavigationCommand) {
        // Only these three commands are handled; any other command is ignored.
        when (navigationCommand) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                RequestMapper.navigateTo(
                    this.fragment.findNavController(),
                    navigationCommand.directions
                )
            }
            is NavigationViewModel.NavigationCommand.NavigateToId -> {
                // Navigates by destination id with no arguments.
                RequestMapper.navigateToDestination(this.fragment.findNavController(), navigationCommand.destinationId, null)
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                this.fragment.findNavController().popBackStack()
            }
            else -> {}
        }
    }
}
