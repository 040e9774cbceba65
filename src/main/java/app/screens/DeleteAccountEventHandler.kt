package app.screens

import androidx.compose.ui.platform.z3_2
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
                    z3_2.n(this.fragment),
                    navigationCommand.directions
                )
            }
            is NavigationViewModel.NavigationCommand.NavigateToId -> {
                // Navigates by destination id with no arguments.
                RequestMapper.navigateToDestination(z3_2.n(this.fragment), navigationCommand.destinationId, null)
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                z3_2.n(this.fragment).o()
            }
            else -> {}
        }
    }
}
