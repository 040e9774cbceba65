/*
 * Turns navigation commands into back-stack pops on the fragment's NavController; any command
 * other than NavigateBack and NavigateBackTo is ignored.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import app.viewmodel2.NavigationViewModel

class CheckoutDiscountsEventHandler(
    private val fragment: CheckoutDiscountsFragment
) : (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(event: NavigationViewModel.NavigationCommand) {
        when (event) {
            is NavigationViewModel.NavigationCommand.NavigateBack ->
                fragment.findNavController().popBackStack()
            is NavigationViewModel.NavigationCommand.NavigateBackTo -> {
                // Pops until destinationId is on top, and also removes that destination when
                // inclusive is true; the returned Boolean, false when nothing was popped, is
                // ignored.
                fragment.findNavController().popBackStack(event.destinationId, event.inclusive)
            }
            else -> {}
        }
    }
}
