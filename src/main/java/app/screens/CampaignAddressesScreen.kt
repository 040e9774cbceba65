package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import app.ui.components.NavigateUpParams
import app.ui.components.ShowNavigateUp
import ch.alpsoft.qoqa.ui.R

class CampaignAddressesScreen(private val fragment: CampaignAddressesFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both flows are collected here and passed on as State holders. The content then reads
        // current values and recomposes when either one changes.
        val userState = fragment.viewModel.userState.collectAsState()
        val state = fragment.viewModel.addressesState.collectAsState()

        ShowNavigateUp(
            NavigateUpParams(
                title = stringResource(R.string.campaign_addresses_title),
                action = NavigateUpAction(fragment),
            ),
            content = {
                CampaignAddressesContent(fragment, userState, state)
            }
        )
    }
}
