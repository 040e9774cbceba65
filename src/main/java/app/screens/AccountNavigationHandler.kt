package app.screens

import androidx.compose.ui.platform.z3_2
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountFragment

class AccountNavigationHandler(private val fragment: AccountFragment) : (NavigationCommand?) -> Unit {
    override fun invoke(command: NavigationCommand?) {
        // A null command or any other subtype is ignored. New NavigationCommand types do nothing
        // until a branch is added.
        if (command is NavigationCommand.NavigateToId) {
            RequestMapper.navigateToId(z3_2.n(fragment), command.destinationId, null)
        } else if (command is NavigationCommand.NavigateBack) {
            z3_2.n(fragment).o()
        } else if (command is NavigationCommand.NavigateToDirections) {
            RequestMapper.navigateToDirections(z3_2.n(fragment), command.directions)
        }
    }
}
