package app.battle

import androidx.compose.ui.platform.z3_2
import app.payment.navigateTo
import app.viewmodel2.NavigationViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.sushitrain.battle.BattleResultFragment
import xy.a_2

class BattleResultNavigationHandler(private val fragment: BattleResultFragment)
    : (NavigationViewModel.NavigationCommand) -> Unit {

    /**
     * Back goes through p() with sushiOffersFragment, unlike the battle handler's plain back call.
     * Unhandled commands are only logged.
     */
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                // This goes through navigateTo rather than the try/catch path used in the battle
                // handler.
                z3_2.n(fragment).navigateTo(command.directions)
            }
            is NavigationViewModel.NavigationCommand.NavigateBack -> z3_2.n(fragment)
                .p(R.id.sushiOffersFragment, false)
            else -> a_2.a.c("Unimplemented navigation command: $command")
        }
    }
}
