/*
 * Composes the offers history screen. It applies the fragment's insets, then remembers a coroutine
 * scope and a sheet state. It builds the navigate, show-main and launch actions that share them,
 * reads the stored theme preference, and hands everything to OffersHistoryContentLambda inside
 * QaraqTheme.ProvideTheme. Every replaceable group start must stay paired with its end, in this
 * order, because the composer finds remembered values by their position among the groups.
 */
package app.screens

import app.support.j3_2
import androidx.activity.e_2
import androidx.activity.o_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.z3_2
import app.listeners.ServiceUtils
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import d2.l0_2
import d2.u0_2

class OffersHistoryContent3(private val fragment: OffersHistoryFragment) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // When the masked change flags equal 2 and the composer allows skipping, the earlier
        // output is kept and the whole body is skipped.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            applyInsetsAndContent(this.fragment, this.fragment.insetsConfig)
            // Coroutine scope remembered across recompositions
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            val rememberedScope = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet. Only then is a new holder created
            // and stored, so later recompositions reuse the same coroutine scope.
            val scopeHolder = if (rememberedScope === Composer.Empty) {
                e_2.c(u0_2.h(composer), composer).also { composer.updateRememberedValue(it) }
            } else {
                rememberedScope
            }
            composer.endReplaceableGroup()
            val coroutineScope = (scopeHolder as l0_2).D
            composer.endReplaceableGroup()
            val action2 = OffersHistoryVisibilityHandler(this.fragment)
            val sheetState = j3_2.c(
                null,
                true,
                action2,
                composer,
                2
            )
            val navigateAction = OffersHistoryNavigateAction(
                this.fragment,
                coroutineScope,
                sheetState
            )
            val showMainAction = ShowMainActivityAndLaunch(this.fragment, coroutineScope, sheetState)
            // launchAction gets the same scope and sheet state as the two actions it wraps, so all
            // of them drive one sheet.
            val launchAction = ScopeLaunchAction(
                coroutineScope,
                sheetState,
                navigateAction,
                showMainAction
            )
            // App preferences resolved from the global Koin scope and remembered
            composer.startReplaceableGroup(860969189)
            // error throws IllegalStateException when no Koin application has been started, so
            // this screen cannot compose before Koin starts.
            val koinApplication = z3_2.G ?: error("KoinApplication has not been started")
            val rootScope = koinApplication.a.d
            composer.startReplaceableGroup(511388516)
            val keysChanged = composer.changed(null) or composer.changed(null)
            val rememberedPreferences = composer.rememberedValue()
            // Injection runs when either key reports a change or nothing is remembered yet for
            // this slot.
            val preferences = if (keysChanged || rememberedPreferences === Composer.Empty) {
                ServiceUtils.inject(AppPreferences::class.java, rootScope, null, null, composer)
            } else {
                rememberedPreferences
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The theme comes from the preference value read each time this body runs.
            QaraqTheme.ProvideTheme(
                (preferences as AppPreferences).getThemePreference().value,
                o_2.q(
                    composer,
                    1504702377,
                    OffersHistoryContentLambda(sheetState, navigateAction, this.fragment, launchAction)
                ),
                composer,
                48,
                0
            )
        }
    }
}
