/*
 * Carries out navigation commands for the campaign screen against the fragment's NavController.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.CampaignFragment

class CampaignStateLambda(private val campaignFragment: CampaignFragment) :
    Function1<NavigationViewModel.NavigationCommand, Unit> {
    override fun invoke(event: NavigationViewModel.NavigationCommand) {
        // Direction commands go through RequestMapper.navigateTo, and a back command calls
        // navigateUp; any other command type is ignored. The controller is looked up anew for each
        // command.
        when {
            event is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                RequestMapper.navigateTo(
                    NavHostFragment.findNavController(campaignFragment),
                    event.directions
                )
            }

            event is NavigationViewModel.NavigationCommand.NavigateBack -> {
                NavHostFragment.findNavController(campaignFragment).navigateUp()
            }
        }
    }
}
