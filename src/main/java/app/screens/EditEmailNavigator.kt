package app.screens

import androidx.compose.ui.platform.z3_2
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment

class EditEmailNavigator(val fragment: AccountEditEmailFragment) : Function1<NavigationCommand, Unit> {
    override fun invoke(command: NavigationCommand) {
        if (command is NavigationCommand.NavigateBack) {
            z3_2.n(fragment).o()
        } else {
            // Commands other than back are not acted on, only logged with their text.
            xy.a_2.a.c("Unimplemented navigation command: " + command)
        }
    }
}
