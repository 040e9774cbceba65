/*
 * Turns navigation commands from the campaign addresses screen into nav controller calls.
 * Direction commands go through RequestMapper with their directions, back commands go up one
 * level, and other command kinds are ignored.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment

class CampaignAddressesEventHandler(
  private val fragment: CampaignAddressesFragment
) : Function1<NavigationCommand, Unit> {
  public override operator fun invoke(event: NavigationCommand): Unit {
    if (event is NavigationCommand.NavigateToDirections) {
      RequestMapper.navigateToDirections(fragment.findNavController(), event.directions)
    } else if (event is NavigationCommand.NavigateBack) {
      fragment.findNavController().navigateUp()
    }
  }
}
