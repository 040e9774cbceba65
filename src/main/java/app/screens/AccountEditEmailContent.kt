package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment
import colors.AppTheme
import app.models.AppPreferences
import app.battle.FragmentEventObserver
import org.koin.androidx.compose.get

class AccountEditEmailContent(
    private val fragment: AccountEditEmailFragment,
    private val composeView: ComposeView,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.applyInsetsAndContent(composeView, false)
        // With no started Koin application this throws IllegalStateException, after the insets
        // call but before the theme is rendered.
        // Resolves AppPreferences from the Koin root scope, remembered across recompositions
        val appPreferences = get<AppPreferences>()
        AppTheme(
            appPreferences.themePreference.label,
            EditEmailContent2(fragment),
        )
        fragment.viewModel.event.observe(
            fragment.viewLifecycleOwner,
            FragmentEventObserver(3, EditEmailNavigator(fragment)),
        )
    }
}
