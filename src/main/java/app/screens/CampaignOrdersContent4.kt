package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment
import app.models.AppPreferences
import colors.AppTheme
import androidx.compose.runtime.remember
import org.koin.android.ext.android.get

class CampaignOrdersContent4(
    val fragment: CampaignOrdersFragment,
    val composeView: ComposeView,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Padding is reapplied on every recomposition that is not skipped.
            fragment.applyInsetsAndContent(composeView)
            // Koin lookup of the app preferences, remembered in the composition
            // Throws IllegalStateException before any theme is composed if Koin was not started.
            val appPreferences: AppPreferences = remember { fragment.get() }
            AppTheme.ProvideTheme(appPreferences.themePreference.label) { CampaignOrdersContent3(fragment)() }
    }
}
