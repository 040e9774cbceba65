/*
 * Composable content for the coupon codes screen. It applies the fragment's insets and content for
 * the current night mode, then wraps CouponCodesThemedContent in the theme stored in
 * AppPreferences.
 */
package app.screens

import android.content.res.Configuration
import androidx.activity.o_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.platform.z3_2
import app.models.AppPreferences
import colors.ProvideTheme
import com.altetor.qoqa.views.fragments.CouponCodesFragment
import d2.g_2
import scope.lifecycle.rememberInstance

public class CouponCodesContent3(private val fragment: CouponCodesFragment, private val view: ComposeView) : (g_2, Int) -> Unit {
    public override operator fun invoke(m: g_2, c: Int): Unit {
        // When this test and m.r() both hold, only m.v() runs, and neither the insets nor the
        // theme are touched.
        if ((c and 11) == 2 && m.r()) {
            m.v()
        } else {
            // Night mode bits of the current configuration's uiMode
            val isDarkTheme = ((m.x(j0_2.a_5) as Configuration).uiMode and 48) == 32
            fragment.applyInsetsAndContent(view, false, isDarkTheme, 8)
            m.e(860969189)
            val koin = z3_2.G
            // Fails with IllegalStateException when z3_2.G is null, so this content must be
            // composed only after Koin has been started.
            if (koin == null) throw IllegalStateException("KoinApplication has not been started")
            val scope2 = koin.a.d
            m.e(511388516)
            // AppPreferences from the root Koin scope, remembered across recompositions
            val changed = m.H(null) or m.H(null)
            val remembered = m.f()
            // Takes the result of rememberInstance when either check reports a change or when
            // m.f() returns g_2.a_2.a; otherwise it reuses the stored value.
            val obj3 = if (changed || remembered === g_2.a_2.a) {
                rememberInstance(AppPreferences::class.java, scope2, null, null, m)
            } else {
                remembered
            }
            m.F()
            m.F()
            // The theme is read again from AppPreferences.themeState() on each pass through this
            // branch.
            ProvideTheme((obj3 as AppPreferences).themeState().theme, o_2.q(m, -580639799, CouponCodesThemedContent(fragment)), m, 48, 0)
        }
    }
}
