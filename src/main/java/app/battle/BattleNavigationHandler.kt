/*
 * Carries out navigation commands for the battle fragment. Directions are navigated with the
 * shared-element extras stored on the fragment, back pops one entry, and any other command is only
 * logged.
 */
package app.battle

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.sushitrain.battle.BattleFragment
import timber.log.Timber

class BattleNavigationHandler(private val fragment: BattleFragment)
    : (NavigationViewModel.NavigationCommand) -> Unit {

    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        when (command) {
            is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                val navController = fragment.findNavController()
                val directions = command.directions
                val extras = fragment.extras
                // Any exception from navigate is logged and not rethrown, so the user stays on the
                // battle screen.
                try {
                    navController.navigate(directions.actionId, directions.arguments, null, extras)
                } catch (e: Exception) {
                    Timber.e(e, "Navigation failed !")
                }
            }

            is NavigationViewModel.NavigationCommand.NavigateBack -> fragment.findNavController().popBackStack()

            else -> Timber.e("Unimplemented navigation command: $command")
        }
    }
}
