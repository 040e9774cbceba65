package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import viewmodels.CheckoutAddressesViewModel.NavigationCommand

class CheckoutAddressesResultHandler(val fragment: CheckoutAddressesFragment) : (NavigationCommand) -> Unit {
    override fun invoke(it: NavigationCommand) {
        // Other NavigationCommand subtypes are ignored; NavigateBackTo forwards its destination id
        // and inclusive flag unchanged.
        when {
            it is NavigationCommand.NavigateBack -> {
                z3_2.n(fragment).o()
            }
            it is NavigationCommand.NavigateBackTo -> {
                z3_2.n(fragment).p(it.destinationId, it.inclusive)
            }
        }
    }
}
