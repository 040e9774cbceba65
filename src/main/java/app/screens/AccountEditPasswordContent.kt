package app.screens

import androidx.activity.o_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z3_2
import app.listeners.ServiceUtils
import app.battle.FragmentEventObserver
import app.models.AppPreferences
import colors.AppTheme
import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment
import d2.Composer

class AccountEditPasswordContent(
    private val fragment: AccountEditPasswordFragment,
    private val view: ComposeView,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer.r()) {
            fragment.applyInsetsAndContent(view)
            // Resolves the preferences from the Koin root scope, reusing the remembered instance
            composer.e(860969189)
            // This stops with an error if the Koin application was never started, rather than
            // continuing without preferences.
            val koinApplication = z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val rootScope = koinApplication.a.d
            composer.e(511388516)
            val invalid = composer.H(null) or composer.H(null)
            val remembered = composer.f()
            // The preferences are resolved only when the remembered slot holds
            // Composer.Companion.a or invalid is true. Otherwise the stored instance is reused.
            val preferences = if (invalid || remembered === Composer.Companion.a) {
                ServiceUtils.resolve(AppPreferences::class.java, rootScope, null, null, composer)
            } else {
                remembered
            }
            composer.F()
            composer.F()
            AppTheme(
                (preferences as AppPreferences).themePreference.themeState,
                o_2.q(composer, -746377975, EditPasswordContent(fragment)),
                composer,
                48,
                0,
            )
            // The observer is registered with code 3 on every pass that takes this branch.
            fragment.viewModel.events.observe(
                fragment.viewLifecycleOwner,
                FragmentEventObserver(3, AccountEditPasswordEventHandler(fragment))
            )
        } else {
            composer.v()
        }
    }
}
