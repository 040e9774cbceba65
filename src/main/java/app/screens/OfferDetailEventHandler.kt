package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailEventHandler(val fragment: OfferDetailFragment) :
    (NavigationCommand) -> Unit {
    override fun invoke(it: NavigationCommand) {
        when (it) {
                is NavigationCommand.NavigateToDirections -> {
                    val destination = NavHostFragment.findNavController(fragment).currentDestination
                    // Action the current destination offers for these directions, if any
                    val action = if (destination != null) {
                        destination.getAction(it.directions.actionId)
                    } else {
                        null
                    }

                    val currentDestination = NavHostFragment.findNavController(fragment).currentDestination
                    val currentId = currentDestination?.id
                    val destId = action?.destinationId
                    // Navigation is skipped when the current id equals the action's destination. If there is no
                    // destination and no action, both are null, so nothing happens.
                    if (currentId != destId)
                        NavHostFragment.findNavController(fragment).navigate(it.directions)
                }
                is NavigationCommand.NavigateToId -> {
                    val dest = NavHostFragment.findNavController(fragment).currentDestination
                    val destId = dest?.id
                    // Same guard for raw ids: nothing happens when the current id already equals destinationId.
                    if (destId != it.destinationId)
                        NavHostFragment.findNavController(fragment).navigate(it.destinationId, null)
                }
                is NavigationCommand.NavigateBack -> NavHostFragment.findNavController(fragment).popBackStack()
                is NavigationCommand.NavigateBackTo -> NavHostFragment.findNavController(fragment).popBackStack(it.destinationId,
                    it.inclusive)
            }
    }
}
