/*
 * Applies a chosen theme. It marks selectedIndex as selected, saves the theme's label under
 * "theme_preference" in the app preferences, shows that label as the theme name and then recreates
 * the activity.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.models.AppPreferences
import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment

class ThemePreferenceLambda(
    private val selectedIndex: Int,
    private val fragment: AccountDarkThemeFragment,
    private val themePair: kotlin.Pair<String, AppPreferences.Theme>,
    private val selectedIndexState: MutableState<kotlin.Int>,
    private val themeNameState: MutableState<kotlin.String>
) : Function0<Unit> {
    override fun invoke() {
        // Both states and the saved preference are set before recreate, which comes last; apply()
        // writes the preference asynchronously.
        this.selectedIndexState.value = this.selectedIndex
        ((this.fragment.themeModelLazy.value as
                AppPreferences).getPreferences().edit().putString(
                "theme_preference", themePair.second.label).apply())
        this.themeNameState.value = this.themePair.second.label
        fragment.requireActivity().recreate()
    }
}
