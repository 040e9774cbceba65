/*
 * Builds the phone edit screen inside the app theme. It applies insets to the host ComposeView,
 * gets AppPreferences from the Koin scope or reuses the value cached in the composer, and passes
 * EditPhoneContent to AppTheme.ProvideTheme with the stored dark mode flag.
 */
package app.screens

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment
import colors.AppTheme
import app.models.AppPreferences
import app.listeners.ServiceUtils

class EditPhoneContent2(
    private val fragment: AccountEditPhoneFragment,
    private val composeView: ComposeView
) : (d2.g_2, Int) -> Unit {
    override fun invoke(g: d2.g_2, changed: Int) {
        // When changed masked by 0b1011 equals 0b0010 and g.r() is true, only g.v() runs and the
        // rest of the body is skipped.
        if ((changed and 0b1011) == 0b0010 && g.r()) {
            g.v()
            return
        }

        fragment.applyInsetsAndContent(composeView, showBase = false, showStatusBarOnly = false)
        g.e(860969189)
        // If z3_2.G is null, rendering stops with IllegalStateException.
        val koinApplication: fy.a_2 = z3_2.G
            ?: throw IllegalStateException("KoinApplication has not been started")
        val scope: py.e_2 = koinApplication.a.d
        g.e(511388516)
        val invalid = app.ui.tasks.H(null) or app.ui.tasks.H(null)
        val cached = g.f()
        // Preferences are created and registered only when invalid is set or the cached slot
        // equals d2.g_2.a_2.a. Otherwise the cached object is reused.
        val preferences = if (invalid || cached == d2.g_2.a_2.a) {
            ServiceUtils.createAndRegister(
                AppPreferences::class.java,
                scope,
                null,
                null,
                g
            )
        } else {
            cached
        }
        app.ui.tasks.F()
        app.ui.tasks.F()


        val isDarkMode = (preferences as AppPreferences).getThemeSettings().darkMode
        AppTheme.ProvideTheme(
            isDark = isDarkMode,
            content = androidx.activity.o_2.q(
                g,
                1843593003,
                EditPhoneContent(fragment)
            ),
            g,
            48,
            0
        )
    }
}
