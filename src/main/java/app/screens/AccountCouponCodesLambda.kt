package app.screens

import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment

/**
 * Composes the account coupon codes content in the app theme, resolving the preferences from Koin.
 */
internal class AccountCouponCodesLambda(
    private val fragment: AccountCouponCodesFragment,
    private val view: ComposeView
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
        } else {
            // This runs on every recomposition that is not bypassed, before the theme is applied.
            applyInsetsAndContent(fragment, view)
            composer.e(860969189)
            // Koin must already be started before this content composes, or composing throws.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.a.d
            composer.e(511388516)
            val invalid = composer.H(null) or composer.H(null)
            val cached = composer.f()
            // The preferences are fetched from the scope only when a composer.H check is true or
            // the slot holds d2.g_2.a_2.a. Otherwise the cached value is used.
            val preferences = if (invalid || cached == d2.g_2.a_2.a) {
                tl.e0_2.a(AppPreferences::class.java, scope, null, null, composer)
            } else {
                cached
            }
            composer.F()
            composer.F()
            // A cached value that is not AppPreferences fails this cast.
            QaraqTheme(
                (preferences as AppPreferences).getThemeSettings().theme,
                androidx.activity.o_2.q(composer, 848745267, AccountCouponCodesThemedContent(fragment)),
                composer,
                48,
                0
            )
        }
    }
}
