package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.AppTheme
import com.altetor.qoqa.views.fragments.CampaignFragment
import org.koin.androidx.compose.get

@Composable
fun CampaignScreen(fragment: CampaignFragment, view: ComposeView) {
    // Runs on every recomposition, not only once.
    fragment.applyInsetsAndContent(view)
    // Resolves AppPreferences from the Koin root scope and remembers it; fails fast if Koin has
    // not been started, rather than resolving preferences without a container.
    val preferences: AppPreferences = get()
    // The stored theme preference label selects the theme applied to the campaign content.
    AppTheme.ProvideTheme(preferences.themePreference.label) {
        CampaignContent(fragment)
    }
}
