/*
 * Handles navigation commands for the products selector screen. Directions are followed through
 * the fragment's nav controller, and the two back commands pop the back stack. Any other command
 * type is ignored.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment
import kotlin.jvm.internal.Lambda
import app.payment.RequestMapper as NavigationUtils

class ProductsSelectorEventLambda(
    public val fragment: ProductsSelectorFragment,
) : Lambda<Unit>(1), Function1<NavigationCommand, Unit> {
    public override fun invoke(p1: NavigationCommand) {
        if (p1 is NavigationCommand.NavigateToDirections) {
            // If the current destination has no action with this id, action is null. The check
            // below then navigates whenever a current destination exists, and skips when there is
            // none.
            val action = NavHostFragment.findNavController(this@ProductsSelectorEventLambda.fragment).currentDestination?.getAction(p1.directions.actionId)
            val currentDestination = NavHostFragment.findNavController(this@ProductsSelectorEventLambda.fragment).currentDestination
            // only navigate when not already at the action's destination
            if (currentDestination?.id != action?.destinationId) {
                NavigationUtils.navigateTo(NavHostFragment.findNavController(this@ProductsSelectorEventLambda.fragment), p1.directions)
            }
        } else if (p1 is NavigationCommand.NavigateBack) {
            NavHostFragment.findNavController(this@ProductsSelectorEventLambda.fragment).popBackStack()
        } else if (p1 is NavigationCommand.NavigateBackTo) {
            // Pops back to the given destination, and also removes that destination when inclusive
            // is true.
            NavHostFragment.findNavController(this@ProductsSelectorEventLambda.fragment).popBackStack(p1.destinationId, p1.inclusive)
        }
    }
}
