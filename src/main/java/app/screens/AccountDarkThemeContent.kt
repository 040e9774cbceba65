package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment

class AccountDarkThemeContent(
    private val fragment: AccountDarkThemeFragment,
    private val view: ComposeView,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            fragment.applyInsetsAndContent(view)
            // Remembered state holding the current theme value
            // The default state is built from the saved theme once, on the first composition.
            val state = remember {
                val pref = fragment.themeModelLazy.value.themePreference.label
                val result = mutableStateOf(pref)
                result
            }
            val current = state.value
            QaraqTheme.ProvideTheme(current) { AccountDarkThemeToggleLambda(fragment, view, state)() }
    }
}
