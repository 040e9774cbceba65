/*
 * Shows a campaign inside a StateCard whose toolbar carries the campaign user's name and a back
 * action, with the body reading the same observed state.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import com.altetor.qoqa.views.fragments.CampaignFragment

@Composable
fun CampaignContent(fragment: CampaignFragment) {
    // observeAsState recomposes whenever the view model's LiveData emits.
    val campaignState = fragment.viewModel.campaignState.observeAsState()
    // The title stays empty until a campaign with a user is loaded.
    val userName = campaignState.value?.campaignUser?.name ?: ""
    StateCard(
        QaraqToolbarState(title = userName, action = CampaignBackAction(fragment)),
        content = { CampaignBody(campaignState, fragment) },
    )
}
