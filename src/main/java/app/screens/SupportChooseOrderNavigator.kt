package app.screens

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment
import app.viewmodel2.NavigationViewModel

class SupportChooseOrderNavigator(
	private val fragment: SupportChooseOrderFragment
) : Function1<NavigationViewModel.NavigationCommand, Unit> {

	/**
	 * Only directions and back are handled here. NavigateToId and any other command are just
	 * logged through Timber.
	 */
	override fun invoke(command: NavigationViewModel.NavigationCommand) {
		if (command is NavigationViewModel.NavigationCommand.NavigateToDirections) {
			androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
				command.directions
			)
		} else if (command is NavigationViewModel.NavigationCommand.NavigateBack) {
			androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
		} else {
			timber.log.Timber.w("Unimplemented navigation command: $command")
		}
	}
}
