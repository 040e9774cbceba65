/*
 * Turns navigation commands for the edit email screen into navigation. Only NavigateBack is acted
 * on, by popping the fragment's back stack. Any other command is logged as an error and then
 * ignored.
 */
package app.screens

import timber.log.Timber

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment

class EditEmailNavigator(val fragment: AccountEditEmailFragment) : Function1<NavigationCommand, Unit> {
    override fun invoke(command: NavigationCommand) {
        if (command is NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        } else {
            Timber.e("Unimplemented navigation command: " + command)
        }
    }
}
