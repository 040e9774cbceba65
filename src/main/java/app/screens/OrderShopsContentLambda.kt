package app.screens

import app.deeplink.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.OrderShopsFragment
import org.koin.androidx.compose.get
import app.models.AppPreferences
import colors.AppTheme

class OrderShopsContentLambda(
    val fragment: OrderShopsFragment,
    val view: ComposeView
) {
    /**
     * Renders the shops screen in the app theme, with preferences and tracker resolved from the
     * root scope.
     */
    @Composable
    fun Content() {
            fragment.setupComposeView(view)
            // Resolves the instance from the root scope and remembers it across recompositions
            // Throws IllegalStateException if the dependency container was never started, so this
            // screen needs it set up first.
            val appPreferences = get<AppPreferences>()
            // Same lookup for the tracker.
            val analyticsTracker = get<AnalyticsTracker>()
            // Theme colors follow the stored theme preference; the content lambda receives the
            // instances resolved above.
            AppTheme(appPreferences.themePreference.label) {
                    OrderShopsWebsiteContent(fragment, appPreferences, analyticsTracker)
                        .Content()
            }
    }
}
