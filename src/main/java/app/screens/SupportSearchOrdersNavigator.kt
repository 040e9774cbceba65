/*
 * Maps navigation commands from the support order search screen onto its NavController through
 * RequestMapper. Directions are followed as given. NavigateBack does not pop the back stack; it
 * navigates by action id to the support SOS destination. Other commands are ignored.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R.id as ViewIds
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment

class SupportSearchOrdersNavigator(val fragment: SupportSearchOrdersFragment) : Function1<NavigationCommand, Unit> {
    override fun invoke(command: NavigationCommand) {
        if (command is NavigationCommand.NavigateToDirections) {
            RequestMapper.navigateToDirections(NavHostFragment.findNavController(fragment), command.directions)
        } else if (command is NavigationCommand.NavigateBack) {
            RequestMapper.navigateToId(NavHostFragment.findNavController(fragment), ViewIds.action_supportSearchOrdersFragment_to_supportSosFragment, null)
        }
    }
}
