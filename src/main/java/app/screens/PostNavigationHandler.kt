/*
 * Carries out navigation commands from NavigationViewModel on the post fragment's nav controller.
 * It pops back, follows directions, or goes to a destination id with no arguments.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.PostFragment

class PostNavigationHandler(
    private val fragment: PostFragment
) : (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        // Any other command type falls to else and does nothing, so a new command kind needs its
        // own branch here to take effect.
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                fragment.findNavController().popBackStack()
            }
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                RequestMapper.navigate(fragment.findNavController(), command.directions)
            }
            is NavigationViewModel.NavigationCommand.NavigateToId -> {
                RequestMapper.navigate(fragment.findNavController(), command.destinationId, null)
            }
            else -> Unit
        }
    }
}
