/*
 * Wraps the login fragment's LoginBirthdayContent in QaraqTheme, using the theme stored in the
 * fragment's session preferences.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.LoginFragment

class LoginComposeLambda(
    private val loginFragment: LoginFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 11 != 2 || !p1.skipping) {
            // sessionStore.value is cast to AppPreferences, so any other type throws
            // ClassCastException; the theme is read afresh on each pass that is not skipped.
            QaraqTheme.ProvideTheme(
                (loginFragment.sessionStore.value as AppPreferences).themePreference.theme,
                composableLambda(
                    p1,
                    -1633104599,
                    true,
                    LoginBirthdayContent(loginFragment)
                ),
                p1, 48, 0
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
