/*
 * Renders the account profile screen. Each call applies the fragment's insets to the compose view
 * and resolves AppPreferences through the started Koin application. It then hands the preferences'
 * theme value and an AccountProfileScreen, built from the fragment and the stored launcher, to
 * AppTheme.render. The launcher constructor argument is cast once and kept in a field of the same
 * name, so AccountProfileScreen receives the cast value.
 */
package app.screens

import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.AccountProfileFragment
import colors.AppTheme
import app.models.AppPreferences
import app.listeners.ServiceUtils

class AccountProfileContent2(
    private val fragment: AccountProfileFragment,
    private val composeView: ComposeView,
    launcher: androidx.fragment.app.o_2,
) : (d2.g_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val launcher =
        launcher as androidx.activity.result.c_2<androidx.activity.result.i_2>

    override fun invoke(
        composer: d2.g_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
            return
        }
        ComposeViewInsets.applyInsetsAndContent(fragment, composeView, false, false, 12)
        composer.e(860969189)
        // With no started Koin application this throws after the insets call, so nothing is
        // themed.
        val koinApplication = androidx.compose.ui.platform.z3_2.G
            ?: throw IllegalStateException("KoinApplication has not been started")
        val scope = koinApplication.a.d
        // Resolves AppPreferences from the Koin root scope, remembered across recompositions
        composer.e(511388516)
        val keysChanged = composer.H(null) or composer.H(null)
        val remembered = composer.f()
        // AppPreferences is resolved again when either key check reports a change or composer.f()
        // returns the very object d2.g_2.a_2.a; otherwise the value already remembered is reused
        // without a new lookup.
        val appPreferences = if (keysChanged || remembered === d2.g_2.a_2.a) {
            ServiceUtils.rememberInstance(AppPreferences::class.java, scope, null, null, composer)
        } else {
            remembered
        }
        composer.F()
        composer.F()
        AppTheme.render(
            (appPreferences as AppPreferences).theme.value,
            androidx.activity.o_2.q(composer, -1236514015, AccountProfileScreen(fragment, launcher)),
            composer,
            48,
            0,
        )
    }
}
