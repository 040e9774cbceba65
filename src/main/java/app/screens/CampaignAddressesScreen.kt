/*
 * Composable screen listing campaign addresses. Each composition first has the fragment run
 * applyInsetsAndContent on the ComposeView, then fetches AppPreferences from Koin once via
 * remember and wraps everything in the theme picked by its theme preference. Inside, a StateCard
 * shows a toolbar, with a title from resources and CampaignAddressesNavigateUp as its action, and
 * CampaignAddressesContent builds the body from the campaign state and the addresses.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.models.AppPreferences
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import org.koin.android.ext.android.get

class CampaignAddressesScreen(private val fragment: CampaignAddressesFragment, private val view: ComposeView): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.applyInsetsAndContent(view)
        val preferences: AppPreferences = remember { fragment.get() }
        AppTheme.ProvideTheme(preferences.themePreference.label) {
        // Both sources are observed here and passed on as State holders. The content then reads
        // current values and recomposes when either one changes.
        val userState = fragment.viewModel.campaignState.observeAsState()
        val state = fragment.viewModel.addresses.observeAsState()

        StateCard(
            QaraqToolbarState(
                title = stringResource(R.string.campaign_addresses_title),
                action = CampaignAddressesNavigateUp(fragment),
            ),
            content = {
                CampaignAddressesContent(fragment, userState, state)()
            }
        )
        }
    }
}
