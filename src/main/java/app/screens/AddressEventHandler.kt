package app.screens

import androidx.compose.ui.platform.z3_2
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AddressFragment

class AddressEventHandler(private val fragment: AddressFragment) : Function1<NavigationCommand, Unit> {
    /**
     * Only the two back commands are handled; every other NavigationCommand is ignored.
     * NavigateBackTo forwards its destinationId and inclusive flag.
     */
    override fun invoke(p1: NavigationCommand) {
        if (p1 is NavigationCommand.NavigateBack) {
            z3_2.n(fragment).o()
        } else if (p1 is NavigationCommand.NavigateBackTo) {
            z3_2.n(fragment).p(p1.destinationId, p1.inclusive)
        }
    }
}
