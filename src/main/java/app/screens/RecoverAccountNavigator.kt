/*
 * Turns NavigationViewModel commands into calls on the fragment's NavController. Directions and
 * destination IDs go through RequestMapper.navigate, and back pops the back stack.
 */
package app.screens

import app.payment.RequestMapper
import com.altetor.qoqa.views.fragments.RecoverAccountFragment
import app.viewmodel2.NavigationViewModel

class RecoverAccountNavigator(
	private val fragment: RecoverAccountFragment
) : Function1<NavigationViewModel.NavigationCommand, Unit> {

	override fun invoke(command: NavigationViewModel.NavigationCommand) {
		if (command is NavigationViewModel.NavigationCommand.NavigateToDirections) {
			RequestMapper.navigate(
				androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
				command.directions
			)
			return
		}
		if (command is NavigationViewModel.NavigationCommand.NavigateToId) {
			RequestMapper.navigate(
				androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
				command.destinationId,
				null
			)
			return
		}
		// A command of any other type fails all three checks and is ignored.
		if (command is NavigationViewModel.NavigationCommand.NavigateBack) {
			androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
		}
	}
}
