package app.screens

import app.deeplink.AnalyticsTracker
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.OrderShopsFragment
import di.rememberScopedInstance
import kotlin.jvm.internal.Lambda
import app.models.AppPreferences
import theme.AppTheme

class OrderShopsContentLambda(
    val fragment: OrderShopsFragment,
    val view: ComposeView
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Renders the shops screen in the app theme, with preferences and tracker resolved from the
     * root scope.
     */
    override fun invoke(composer: Composer, ui: Int) {
        // Skips the content when nothing changed and recomposition may be skipped
        if (!(((ui and 0b1011 xor 0b0010) == 0) && composer.skipping)) {
            setUpComposeView(fragment, view)
            // Resolves the instance from the root scope and remembers it across recompositions
            composer.startReplaceableGroup(860969189)
            // Throws IllegalStateException if the dependency container was never started, so this
            // screen needs it set up first.
            val app = androidx.compose.ui.platform.z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = app.a.d
            composer.startReplaceableGroup(511388516)
            // Both keys are constant nulls, so this is true only on first composition or when
            // nothing is remembered yet; later passes reuse the stored instance.
            val key = composer.changed(null) or composer.changed(null)
            val remembered = composer.rememberedValue()
            val appPreferencesValue = if (key || remembered === Composer.Empty) {
                rememberScopedInstance(AppPreferences::class.java, scope, null, null, composer)
            } else {
                remembered
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val appPreferences = appPreferencesValue as AppPreferences
            // Same lookup for the tracker; every startReplaceableGroup needs its matching
            // endReplaceableGroup, or composition breaks.
            composer.startReplaceableGroup(860969189)
            val app2 = androidx.compose.ui.platform.z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope2 = app2.a.d
            composer.startReplaceableGroup(511388516)
            val key2 = composer.changed(null) or composer.changed(null)
            val remembered2 = composer.rememberedValue()
            val analyticsTrackerValue = if (key2 || remembered2 === Composer.Empty) {
                rememberScopedInstance(AnalyticsTracker::class.java, scope2, null, null, composer)
            } else {
                remembered2
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val analyticsTracker = analyticsTrackerValue as AnalyticsTracker
            // Theme colors follow the stored theme preference; the content lambda receives the
            // instances resolved above.
            AppTheme(
                appPreferences.themePreference.colors,
                androidx.activity.o_2.q(
                    composer,
                    -1973168261,
                    OrderShopsWebsiteContent(fragment, appPreferences, analyticsTracker)
                ),
                composer,
                48,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
