/*
 * Observer for navigation commands on the checkout addresses screen: a NavigateBack command pops
 * the fragment's back stack, while any other command or null does nothing.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import app.viewmodel2.NavigationViewModel

class CheckoutStateAction(val fragment: CheckoutAddressesFragment) : Function1<NavigationViewModel.NavigationCommand?, Unit> {
    override fun invoke(p1: NavigationViewModel.NavigationCommand?) {
        val command = p1
        if (command is NavigationViewModel.NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        }
    }
}
