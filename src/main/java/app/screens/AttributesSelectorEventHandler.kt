/*
 * Maps a navigation command from the attributes selector onto the fragment's NavController.
 * Directions navigate through RequestMapper, back pops one entry, and back-to pops to an id,
 * inclusive or not; any other command is ignored.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import app.viewmodel2.NavigationViewModel.NavigationCommand

class AttributesSelectorEventHandler(@JvmField val fragment: AttributesSelectorFragment) :
    (NavigationCommand) -> Unit {

    override fun invoke(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.NavigateToDirections -> {
                // With no action of that id, action is null and the ids differ, so navigation
                // still happens; with no current destination, both sides are null and nothing
                // happens.
                val action = fragment.findNavController().currentDestination?.getAction(command.directions.actionId)
                val currentDestination = fragment.findNavController().currentDestination
                // Skip navigating when the action leads to the destination already shown
                if (currentDestination?.id != action?.destinationId) {
                    RequestMapper.navigate(
                        fragment.findNavController(),
                        command.directions,
                    )
                }
            }

            is NavigationCommand.NavigateBack -> fragment.findNavController().popBackStack()

            is NavigationCommand.NavigateBackTo -> fragment.findNavController().popBackStack(command.destinationId, command.inclusive)

            else -> Unit
        }
    }
}
