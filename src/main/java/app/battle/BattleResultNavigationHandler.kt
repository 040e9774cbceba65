/*
 * Carries out navigation commands for the battle result fragment. Directions go through
 * RequestMapper.navigateTo with the fragment's nav controller. Back pops every entry above
 * sushiOffersFragment and keeps that fragment, because inclusive is false.
 */
package app.battle

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.sushitrain.battle.BattleResultFragment
import timber.log.Timber

class BattleResultNavigationHandler(private val fragment: BattleResultFragment)
    : (NavigationViewModel.NavigationCommand) -> Unit {

    /**
     * Back pops the stack to sushiOffersFragment, unlike the battle handler's plain back call.
     * Unhandled commands are only logged.
     */
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                // Unlike the battle handler, no shared-element extras are passed here and no
                // exception is caught here.
                RequestMapper.navigateTo(fragment.findNavController(), command.directions)
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> fragment.findNavController()
                .popBackStack(R.id.sushiOffersFragment, false)
            else -> Timber.e("Unimplemented navigation command: $command")
        }
    }
}
