/*
 * Builds the account screen's Compose content. Three view-model flows are collected as state, and
 * the app preferences are resolved from the root Koin scope and cached in the composition. The
 * screen body is wrapped in the theme that those preferences select. The collected states, the
 * launcher and the ComposeView are handed to AccountScreenLambda, which renders inside
 * QaraqTheme.ProvideTheme.
 */
package app.screens

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.ComposeView
import app.inject.KoinInjection
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.AccountFragment
import org.koin.core.context.GlobalContext

class AccountComposeLambda
/**
 * Defines the content for the account screen using Jetpack Compose.
 */
    (
    private val accountFragment: AccountFragment,
    private val composeView: ComposeView,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>
) : Function2<Composer, Int, Unit> {
    // When the change flags masked with 11 equal 2 and the composer is skipping, the previous
    // output is kept through skipToGroupEnd; otherwise the whole body below runs.
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11 != 2) || !p1.skipping) {
            val userState = collectAsState(
                accountFragment.accountViewModel.userState, p1
            )

            val profileState = collectAsState(
                accountFragment.accountViewModel.profileState, p1
            )

            val isLoggedInState = collectAsState(
                accountFragment.accountViewModel.isLoggedIn, p1
            )

            // This is called again on every pass that is not skipped, after the three states are
            // collected and before the theme is provided.
            accountFragment.applyInsetsAndContent(composeView)

            // Resolves the preferences from the root Koin scope and remembers them
            p1.startReplaceableGroup(860969189)
            // Throws IllegalStateException when no Koin application has been started, so Koin must
            // be running before this screen composes.
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started".toString())
            val rootScope = koin.scopeRegistry.rootScope
            p1.startReplaceableGroup(511388516)
            val invalid = p1.changed(null) or p1.changed(null)
            val rememberedValue = p1.rememberedValue()
            // On the first composition the slot holds Composer.Empty, so AppPreferences are
            // fetched through KoinInjection; later passes reuse the remembered value.
            val preferences = if (invalid || rememberedValue == Composer.Empty) {
                KoinInjection.getAndRemember(AppPreferences::class.java, rootScope, null, null, p1)
            } else {
                rememberedValue
            }
            p1.endReplaceableGroup()
            p1.endReplaceableGroup()

            // The cast throws ClassCastException if the slot holds anything other than
            // AppPreferences.
            QaraqTheme.ProvideTheme(
                (preferences as AppPreferences).themePreference.theme,
                composableLambda(
                    p1,
                    -1822472087,
                    true,
                    AccountScreenLambda(
                        accountFragment,
                        userState,
                        isLoggedInState,
                        launcher,
                        profileState,
                        composeView
                    )
                ),
                p1,
                48,
                0
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
