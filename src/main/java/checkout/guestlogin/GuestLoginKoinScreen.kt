package checkout.guestlogin

import androidx.activity.o_2
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.checkout.GuestLoginFragment
import colors.AppTheme
import app.models.AppPreferences
import app.listeners.ServiceUtils

internal class GuestLoginKoinScreen(private val fragment: GuestLoginFragment) : ((d2.g_2, Int) -> Unit) {
    override fun invoke(nullableComposeComposer: d2.g_2, input: Int) {
        if ((input and 0xb) == 2 && nullableComposeComposer.r()) {
            nullableComposeComposer.v()
        } else {
            nullableComposeComposer.e(860969189)
            val koinApplication = z3_2.G
            // A null z3_2.G throws here before any theme or screen content is produced.
            if (koinApplication == null) {
                throw IllegalStateException("KoinApplication has not been started")
            }
            val scope = koinApplication.a.d
            nullableComposeComposer.e(511388516)
            val invalid = nullableComposeComposer.H(null) or nullableComposeComposer.H(null)
            val cached = nullableComposeComposer.f()
            // AppPreferences is fetched only when invalid is true or the cached value equals
            // d2.g_2.a_2.a; otherwise the cached value is reused.
            val preferences = if (invalid || cached == d2.g_2.a_2.a) {
                ServiceUtils.get(AppPreferences::class.java, scope, null, null, nullableComposeComposer)
            } else {
                cached
            }
            nullableComposeComposer.F()
            nullableComposeComposer.F()
            // The cast assumes ServiceUtils.get returned AppPreferences; the theme comes from its
            // current theme preference value.
            AppTheme.Theme(
                (preferences as AppPreferences).getThemePreference().value,
                o_2.q(nullableComposeComposer, 830790184, GuestLoginScaffold(fragment)),
                nullableComposeComposer,
                48,
                0
            )
        }
    }
}
