package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.OrderFragment
import app.models.AppPreferences
import theme.ColorsTheme

/**
 * Content for an order ComposeView. It applies insets, then wraps OrderScreenContent in the theme
 * colours taken from AppPreferences.
 */
internal class OrderComposeContent(
    private val fragment: OrderFragment,
    private val view: ComposeView
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // If bits 0 and 3 of changed are clear and bit 1 is set, no input changed, so the group is
        // skipped when the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        applyInsetsAndContent(fragment, view)
        // AppPreferences is resolved from the root Koin scope and remembered
        composer.startReplaceableGroup(860969189)
        // Fails fast when Koin has not been started.
        val koinApplication = androidx.compose.ui.platform.z3_2.G
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        val scope = koinApplication.koin.scopeRegistry.rootScope
        composer.startReplaceableGroup(511388516)
        val invalid = composer.changed(null) or composer.changed(null)
        val remembered = composer.rememberedValue()
        // Both change keys are null, so the instance resolved on the first pass is reused after
        // that.
        val appPreferences = if (invalid || remembered == Composer.Empty) {
            tl.e0_2.a(AppPreferences::class.java, scope, null, null, composer)
        } else {
            remembered
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        ColorsTheme(
            (appPreferences as AppPreferences).getTheme().colors,
            androidx.activity.o_2.q(composer, -1270107127, OrderScreenContent(fragment)),
            composer,
            48,
            0
        )
    }
}
