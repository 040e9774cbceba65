package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.widgets.ProgressBox
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment

/**
 * Content lambda for CampaignOrdersFragment's compose view.
 * <p>
 * Renders the orders list when the campaign user is available and a loading indicator otherwise;
 * when the state reports a request error, the screen navigates up.
 */
internal class CampaignOrdersContent2(
    private val fragment: CampaignOrdersFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // Observe campaign state
        val stateHolder = fragment.viewModel.campaignState.observeAsState()
        val currentState = stateHolder.value

        // Handle error
        if (currentState != null && currentState.requestError) {
            // This runs during composition, so navigateUp() is called again on each recomposition while
            // requestError stays true.
            val nav = fragment.findNavController()
            nav.navigateUp()
        }

        // A null state yields a null campaignUser and so the loading branch.
        val campaignUser = currentState?.campaignUser

        if (campaignUser != null) {
            fragment.OrdersContent(campaignUser)
        } else {
            ProgressBox() // Loading indicator
        }
        }
    }
}
