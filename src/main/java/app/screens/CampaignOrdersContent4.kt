package app.screens

import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment
import app.models.AppPreferences
import colors.AppTheme

class CampaignOrdersContent4(
    val fragment: CampaignOrdersFragment,
    val composeView: ComposeView,
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) != 2 || !composer.r()) {
            // Padding is reapplied on every recomposition that is not skipped.
            fragment.applySystemBarsPadding(composeView)
            // Koin lookup of the app preferences, remembered in the composition
            composer.e(860969189)
            // Throws IllegalStateException before any theme is composed if Koin was not started.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
                ?: error("KoinApplication has not been started")
            val scope = koinApplication.a.d
            composer.e(511388516)
            // Both keys are null, so the lookup reruns only when the remembered slot holds
            // d2.g_2.a_2.a; otherwise the remembered preferences are reused.
            val invalid = composer.H(null) or composer.H(null)
            val remembered = composer.f()
            val appPreferences = if (invalid || remembered == d2.g_2.a_2.a) {
                tl.e0_2.a(AppPreferences::class.java, scope, null, null, composer)
            } else {
                remembered
            }
            composer.F()
            composer.F()
            AppTheme(
                (appPreferences as AppPreferences).appearance().themeMode,
                androidx.activity.o_2.q(composer, 42062575, CampaignOrdersScreen(fragment)),
                composer,
                48,
                0,
            )
        } else {
            composer.v()
        }
    }
}
