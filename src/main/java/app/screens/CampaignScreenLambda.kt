package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.AppTheme
import com.altetor.qoqa.views.fragments.CampaignFragment

class CampaignScreenLambda(
    private val fragment: CampaignFragment,
    private val composeView: ComposeView
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if ((`$changed` and 0b1011).let{ `$dirty` -> `$dirty` == 0b0010 }
                && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Runs on every recomposition that is not skipped, not only once.
            fragment.applyInsetsAndContent(composeView)
            // Resolves AppPreferences from the Koin root scope and remembers it
            `$composer`.startReplaceableGroup(860969189)
            // Fails fast if Koin has not been started, rather than resolving preferences without a
            // container.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
            if (koinApplication == null) {
                throw IllegalStateException("KoinApplication has not been started")
            }
            val rootScope = koinApplication.a.d
            `$composer`.startReplaceableGroup(511388516)
            // Both keys are null, so invalid is always false. The lookup depends only on whether
            // the remembered slot is empty.
            val invalid = `$composer`.changed(null) or `$composer`.changed(null)
            val remembered = `$composer`.rememberedValue()
            val preferences = if (invalid || remembered == Composer.Empty)
                tl.e0_2.a(AppPreferences::class.java, rootScope, null, null, `$composer`) else remembered
            `$composer`.endReplaceableGroup()
            `$composer`.endReplaceableGroup()
            // The stored theme preference label selects the theme applied to the campaign content.
            AppTheme.ProvideTheme((preferences as AppPreferences).themePreference.label,
                    androidx.activity.o_2.q(`$composer`, 2092282233, CampaignContentLambda(fragment)),
                    `$composer`, 48, 0)
        }
    }
}
