/*
 * Handles the profile screen's navigation commands. A back command goes up one level, and a
 * back-to command pops the stack to its destination id, removing that destination too when
 * inclusive is set. Other kinds are ignored.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.PickPostProfileFragment

class PickPostProfileEventHandler(
  private val fragment: PickPostProfileFragment
) : Function1<NavigationCommand, Unit> {
  public override operator fun invoke(event: NavigationCommand): Unit {
    if (event is NavigationCommand.NavigateBack) {
      fragment.findNavController().navigateUp()
    } else if (event is NavigationCommand.NavigateBackTo) {
      fragment.findNavController().popBackStack(event.destinationId, event.inclusive)
    }
  }
}
