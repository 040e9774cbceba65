package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.navigation.NavigationExtensions
import app.presentation.BaseViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailEventHandler(val fragment: OfferDetailFragment) :
    (NavigationCommand) -> Unit {
    override fun invoke(it: NavigationCommand) {
        when (it) {
                is NavigationCommand.NavigateToDirections -> {
                    val destination = NavHostFragment.findNavController(fragment).currentDestination
                    // Action the current destination offers for these directions, if any
                    val action = if (destination != null) {
                        destination.m(it.directions.c())
                    } else {
                        null
                    }

                    val currentDestination = NavHostFragment.findNavController(fragment).currentDestination
                    val currentId = currentDestination?.K
                    val destId = action?.a
                    // Navigation is skipped when K equals the action's a. If there is no
                    // destination and no action, both are null, so nothing happens.
                    if (currentId != destId)
                        NavigationExtensions.navigateToDirections(NavHostFragment.findNavController(fragment), it.directions)
                }
                is NavigationCommand.NavigateToId -> {
                    val dest = NavHostFragment.findNavController(fragment).currentDestination
                    val destId = dest?.K
                    // Same guard for raw ids: nothing happens when K already equals destinationId.
                    if (destId != it.destinationId)
                        NavigationExtensions.navigateToId(NavHostFragment.findNavController(fragment), it.destinationId, null)
                }
                is NavigationCommand.NavigateBack -> NavHostFragment.findNavController(fragment).popBackStack()
                is NavigationCommand.NavigateBackTo -> NavHostFragment.findNavController(fragment).popBackStack(it.destinationId,
                    it.inclusive)
            }
    }
}
