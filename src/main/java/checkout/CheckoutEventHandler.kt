package checkout

import app.payment.RequestMapper
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import app.viewmodel2.NavigationViewModel

/**
 * Turns navigation commands into calls on the fragment's navigation; null and unmatched commands
 * do nothing.
 */
class CheckoutEventHandler(
    val fragment: CheckoutFragment,
) : (NavigationViewModel.NavigationCommand?) -> Unit {
    override fun invoke(command: NavigationViewModel.NavigationCommand?) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                val destination = z3_2.n(fragment).g()
                // With no current destination the action is null too. The check below then
                // compares null with null and drops the command.
                val action = if (destination != null) destination.m(command.directions.c()) else null
                val currentDestination = z3_2.n(fragment).g()
                // Skip navigating when the action would lead to the destination already shown
                if (currentDestination?.K != action?.a) {
                    RequestMapper.navigateToDirections(z3_2.n(fragment), command.directions)
                }
            }
            is NavigationViewModel.NavigationCommand.NavigateToId -> {
                val currentDestination = z3_2.n(fragment).g()
                // Navigation is skipped only when the id already shown equals destinationId; with
                // no current destination it always proceeds.
                if (!(currentDestination != null && currentDestination.K == command.destinationId)) {
                    RequestMapper.navigateToId(z3_2.n(fragment), command.destinationId, null)
                }
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                // Back goes through the fragment's own handleBack rather than popping here.
                CheckoutFragment.handleBack(fragment)
            }
            is NavigationViewModel.NavigationCommand.NavigateBackTo -> {
                z3_2.n(fragment).p(command.destinationId, command.inclusive)
            }
            else -> {}
        }
    }
}
