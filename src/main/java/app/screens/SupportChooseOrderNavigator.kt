package app.screens

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment
import app.viewmodel2.NavigationViewModel

class SupportChooseOrderNavigator(
	private val fragment: SupportChooseOrderFragment
) : Function1<NavigationViewModel.NavigationCommand, Unit> {

	/**
	 * Only directions and back are handled here. NavigateToId and any other command are just
	 * logged through xy.a_2.a.c.
	 */
	override fun invoke(command: NavigationViewModel.NavigationCommand) {
		if (command is NavigationViewModel.NavigationCommand.NavigateToDirections) {
			a.f_2.i0(
				androidx.compose.ui.platform.z3_2.n(fragment),
				command.directions
			)
		} else if (command is NavigationViewModel.NavigationCommand.NavigateBack) {
			androidx.compose.ui.platform.z3_2.n(fragment).o()
		} else {
			xy.a_2.a.c("Unimplemented navigation command: $command")
		}
	}
}
