package app.screens

import com.altetor.qoqa.views.fragments.AccountBookmarksFragment
import colors.AppTheme
import app.models.UserPreferences

class AccountBookmarksContent(private val fragment: AccountBookmarksFragment) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.v()
        } else {
            // The two e() calls here are closed by the two F() calls before AppTheme. Keep that
            // pairing and order.
            composer.e(860969189)
            // Fails fast when no KoinApplication exists, instead of resolving from null.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val rootScope = koinApplication.a.d
            composer.e(511388516)
            // Both keys are null, so invalid is always false and the choice rests only on the
            // cached slot.
            val invalid = composer.H(null) or composer.H(null)
            val cached = composer.f()
            // resolve from Koin unless a value is already remembered
            val userPreferences = if (invalid || cached == d2.g_2.a_2.a) {
                tl.e0_2.a(UserPreferences::class.java, rootScope, null, null, composer)
            } else {
                cached
            }
            composer.F()
            composer.F()
            // Theme mode is read on every pass. The cast throws if the resolved value is not a
            // UserPreferences.
            AppTheme(
                (userPreferences as UserPreferences).getSettings().themeMode,
                androidx.activity.o_2.q(composer, 395952889, BookmarksContent(fragment)),
                composer, 0b0011_0000, 0b0000_0000
            )
        }
    }
}
