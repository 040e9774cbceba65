/*
 * Composes the account conversation screen inside the fragment's ComposeView, after applying
 * insets, wrapped in the theme chosen in the stored app preferences.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.ProvideTheme
import com.altetor.qoqa.views.fragments.AccountConversationFragment
import org.koin.androidx.compose.get

internal class AccountConversationContent2(private val fragment: AccountConversationFragment, private val view: ComposeView) {
    @Composable
    operator fun invoke() {
        fragment.applyInsetsAndContent(view)
        // Resolved from Koin on every composition; its theme label selects the theme passed to
        // ProvideTheme.
        val instance = get<AppPreferences>()
        ProvideTheme(instance.themePreference.label) { AccountConversationScreen(fragment)() }
    }
}
