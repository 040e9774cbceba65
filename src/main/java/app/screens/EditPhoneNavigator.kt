package app.screens

import androidx.compose.ui.platform.z3_2
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class EditPhoneNavigator(val fragment: AccountEditPhoneFragment) : Function1<NavigationCommand, Unit> {
    override fun invoke(command: NavigationCommand) {
        // Handles id, back and directions commands; id navigation passes no arguments, and other
        // commands are ignored without logging.
        if (command is NavigationCommand.NavigateToId) {
            RequestMapper.navigateToId(z3_2.n(fragment), command.destinationId, null)
        } else if (command is NavigationCommand.NavigateBack) {
            z3_2.n(fragment).o()
        } else if (command is NavigationCommand.NavigateToDirections) {
            RequestMapper.navigateToDirections(z3_2.n(fragment), command.directions)
        }
    }
}
