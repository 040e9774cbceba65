/*
 * Composable lambda for the dark-theme account screen: it wraps DarkThemeContent in a StateCard
 * whose toolbar takes its title from a string resource and its action from
 * AccountDarkThemeViewModelLazy. The fragment, ComposeView and shared string state pass unchanged
 * to the content, so card and content share one state instance.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment
import androidx.compose.ui.res.stringResource

class AccountDarkThemeToggleLambda(
    val fragment: AccountDarkThemeFragment,
    val view: ComposeView,
    val darkThemeState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            StateCard(
                ToolbarState(
                    stringResource(R.string.list_item_dark_theme),
                    action = AccountDarkThemeViewModelLazy(fragment),
                ),
            ) { DarkThemeContent(fragment, view, darkThemeState) }
    }
}
