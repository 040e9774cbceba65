package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.battle.FragmentEventObserver
import app.models.AppPreferences
import colors.AppTheme
import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment
import org.koin.androidx.compose.get

class AccountEditPasswordContent(
    private val fragment: AccountEditPasswordFragment,
    private val view: ComposeView,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            fragment.applyInsetsAndContent(view)
            // Resolves the preferences from the Koin root scope, reusing the remembered instance
            // This stops with an error if the Koin application was never started, rather than
            // continuing without preferences.
            val preferences = get<AppPreferences>()
            AppTheme(
                preferences.themePreference.label,
                AccountEditPasswordScreen(fragment),
            )
            // The observer is registered with code 3 on every pass that takes this branch.
            fragment.viewModel.commands.observe(
                fragment.viewLifecycleOwner,
                FragmentEventObserver(3, AccountEditPasswordEventHandler(fragment))
            )
        }
    }
}
