package app.screens

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z3_2
import app.listeners.ServiceUtils
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.ScanCouponFragment

class ScanCouponComposable(
    val fragment: ScanCouponFragment,
    val view: ComposeView
) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, i: Int) {
        if ((i and 11) == 2 && composer.r()) {
            composer.v()
            return
        }
        val composeScope = d2.d0_2.a_5
        val bottom = fragment.k0
        // Runs on every composition, before the preferences lookup.
        BaseFragment.applyInsetsAndContent(fragment, bottom)
        composer.e(860969189)
        val koinApplication = z3_2.G
        // Preferences come from the Koin root scope, so Koin must be started before this content
        // composes, otherwise this throws.
        if (koinApplication == null) {
            throw IllegalStateException("KoinApplication has not been started".toString())
        }
        val scope = koinApplication.a.d

        composer.e(511388516)
        val changed1 = composer.H(null)
        val changed = composer.H(null)
        val hasHandlerChanged = changed or changed1
        var rememberedValue = composer.f()
        // Resolve the preferences from the root scope unless a value is already remembered
        if (hasHandlerChanged || rememberedValue == d2.g_2.a_2.a) {
            rememberedValue = ServiceUtils.createAndRegister(
                AppPreferences::class.java, scope, null, null, composer)
        }

        composer.F()
        composer.F()
        val prefs = (rememberedValue as AppPreferences)
        val themeStateEvent = prefs.getThemePreference()

        // The theme is read at composition time and passed to ProvideTheme, with
        // CouponScanContent2 as its content.
        val theme = themeStateEvent.value

        QaraqTheme.ProvideTheme(theme, androidx.activity.o_2.q(composer, -538478445,
                CouponScanContent2(fragment, view)
            ), composer, 48, 0)
    }
}
