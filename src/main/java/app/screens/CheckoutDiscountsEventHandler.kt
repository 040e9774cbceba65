package app.screens

import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import app.viewmodel2.NavigationViewModel

class CheckoutDiscountsEventHandler(
    private val fragment: CheckoutDiscountsFragment
) : (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(event: NavigationViewModel.NavigationCommand) {
        // A command type not matched below does nothing. NavigateBackTo passes its destinationId
        // and inclusive flag through unchanged.
        when (event) {
            is NavigationViewModel.NavigationCommand.NavigateBack ->
                androidx.compose.ui.platform.z3_2.n(fragment).o()
            is NavigationViewModel.NavigationCommand.NavigateBackTo -> {
                androidx.compose.ui.platform.z3_2.n(fragment).p(event.destinationId, event.inclusive)
            }
        }
    }
}
