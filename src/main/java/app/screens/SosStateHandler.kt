/*
 * Carries out navigation commands for the support SOS fragment. Forward commands go to
 * navigateSafely with the fragment's controller, a back command pops one entry, and a back-to
 * command pops to a destination.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.SupportSosFragment
import kotlin.jvm.internal.Lambda

class SosStateHandler(
    private val fragment: SupportSosFragment,
) : Lambda<Unit>(1), Function1<NavigationCommand, Unit> {
    override fun invoke(navigationCommand: NavigationCommand) {
        if (navigationCommand is NavigationCommand.NavigateToDirections) {
            RequestMapper.navigateSafely(
                NavHostFragment.findNavController(fragment),
                navigationCommand.directions,
            )
        } else if (navigationCommand is NavigationCommand.NavigateBack) {
            // Each branch looks up the navigation controller again from the fragment.
            NavHostFragment.findNavController(fragment).popBackStack()
        } else if (navigationCommand is NavigationCommand.NavigateBackTo) {
            val navController = NavHostFragment.findNavController(fragment)
            val command = navigationCommand as NavigationCommand.NavigateBackTo
            // With inclusive true, the target destination is popped as well.
            navController.popBackStack(command.destinationId, command.inclusive)
        }
    }
}
