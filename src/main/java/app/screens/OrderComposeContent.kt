package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.OrderFragment
import app.models.AppPreferences
import colors.AppTheme
import org.koin.android.ext.android.get

/**
 * Content for an order ComposeView. It applies insets, then wraps OrderContent in the theme
 * colours taken from AppPreferences.
 */
internal class OrderComposeContent(
    private val fragment: OrderFragment,
    private val view: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.applyInsetsAndContent(view)
        // AppPreferences is resolved from the root Koin scope and remembered
        // Fails fast when Koin has not been started.
        // The instance resolved on the first pass is reused after that.
        val appPreferences: AppPreferences = remember { fragment.get() }
        AppTheme.ProvideTheme(appPreferences.themePreference.label) { OrderContent(fragment)() }
    }
}
