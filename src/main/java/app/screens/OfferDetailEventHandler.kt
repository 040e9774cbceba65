package app.screens

import androidx.compose.ui.platform.z3_2
import app.navigation.NavigationExtensions
import app.presentation.BaseViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailEventHandler(val fragment: OfferDetailFragment) :
    (NavigationCommand) -> Unit {
    override fun invoke(it: NavigationCommand) {
        when (it) {
                is NavigationCommand.NavigateToDirections -> {
                    val destination = z3_2.n(fragment).g()
                    // Action the current destination offers for these directions, if any
                    val action = if (destination != null) {
                        destination.m(it.directions.c())
                    } else {
                        null
                    }

                    val currentDestination = z3_2.n(fragment).g()
                    val currentId = currentDestination?.K
                    val destId = action?.a
                    // Navigation is skipped when K equals the action's a. If there is no
                    // destination and no action, both are null, so nothing happens.
                    if (currentId != destId)
                        NavigationExtensions.navigateToDirections(z3_2.n(fragment), it.directions)
                }
                is NavigationCommand.NavigateToId -> {
                    val dest = z3_2.n(fragment).g()
                    val destId = dest?.K
                    // Same guard for raw ids: nothing happens when K already equals destinationId.
                    if (destId != it.destinationId)
                        NavigationExtensions.navigateToId(z3_2.n(fragment), it.destinationId, null)
                }
                is NavigationCommand.NavigateBack -> z3_2.n(fragment).o()
                is NavigationCommand.NavigateBackTo -> z3_2.n(fragment).p(it.destinationId,
                    it.inclusive)
            }
    }
}
