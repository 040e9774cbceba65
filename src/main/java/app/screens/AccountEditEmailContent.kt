package app.screens

import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment
import colors.AppTheme
import app.models.AppPreferences
import app.battle.FragmentEventObserver
import app.listeners.ServiceUtils

class AccountEditEmailContent(
    private val fragment: AccountEditEmailFragment,
    private val composeView: ComposeView,
) : (d2.g_2, Int) -> Unit {

    override fun invoke(
        composer: d2.g_2,
        changed: Int,
    ) {
        // The skip branch needs both the masked bits of changed to equal 2 and composer.r() to be
        // true. With 0xb (1011), changed 2 gives 2 and can skip, while changed 3 gives 3 and
        // renders.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            ComposeViewInsets.applyInsetsAndContent(fragment, composeView, false, false, 12)
            composer.e(860969189)
            // With no started Koin application this throws IllegalStateException, after the insets
            // call but before the theme is rendered.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.a.d
            // Resolves AppPreferences from the Koin root scope, remembered across recompositions
            composer.e(511388516)
            // Using or rather than || makes both composer.H calls run every time.
            val keysChanged = composer.H(null) or composer.H(null)
            val remembered = composer.f()
            val appPreferences = if (keysChanged || remembered === d2.g_2.a_2.a) {
                ServiceUtils.rememberInstance(AppPreferences::class.java, scope, null, null, composer)
            } else {
                remembered
            }
            composer.F()
            composer.F()
            AppTheme.render(
                (appPreferences as AppPreferences).theme.value,
                androidx.activity.o_2.q(composer, -1208925873, AccountEditEmailScreen(fragment)),
                composer,
                48,
                0,
            )
            fragment.viewModel.event.observe(
                fragment.viewLifecycleOwner,
                FragmentEventObserver(3, EditEmailNavigator(fragment)),
            )
        }
    }
}
