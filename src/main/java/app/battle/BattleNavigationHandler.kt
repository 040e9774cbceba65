package app.battle

import androidx.compose.ui.platform.z3_2
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.sushitrain.battle.BattleFragment
import xy.a_2

class BattleNavigationHandler(private val fragment: BattleFragment)
    : (NavigationViewModel.NavigationCommand) -> Unit {

    /**
     * Only these two commands are handled. Any other command is just logged.
     */
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                val navController = z3_2.n(fragment)
                val directions = command.directions
                val extras = fragment.navigatorExtras
                // A failed navigation is logged and swallowed, so the fragment stays where it is.
                try {
                    navController.l(directions.c(), directions.b(), null, extras)
                } catch (e: Exception) {
                    a_2.a.e(e, "Navigation failed !")
                }
            }

            is NavigationViewModel.NavigationCommand.NavigateBack -> z3_2.n(fragment).o()

            else -> a_2.a.c("Unimplemented navigation command: $command")
        }
    }
}
