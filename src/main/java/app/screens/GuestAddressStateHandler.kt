/*
 * Handles navigation commands for the guest address fragment: NavigateBack moves the fragment's
 * navigation controller up one level, and every other command is ignored.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.GuestAddressFragment

class GuestAddressStateHandler(private val fragment: GuestAddressFragment) : Function1<NavigationViewModel.NavigationCommand, Unit> {
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateBack -> {
                fragment.findNavController().navigateUp()
            }
            else -> {}
        }
    }
}
