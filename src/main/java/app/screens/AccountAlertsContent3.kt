package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import common.resolveAndRemember
import org.koin.core.context.GlobalContext
import app.models.AppPreferences
import colors.QaraqTheme

class AccountAlertsContent3(
  private val fragment: AccountAlertsFragment,
  private val composeView: ComposeView
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, changed: Int): Unit {
    if ((changed and 0xb) != 2 || !composer.skipping) {
      // Insets and content are applied again on every run of the body that is not skipped.
      BaseFragment.applyInsetsAndContent(fragment, composeView, false, false, 12)
      composer.startReplaceableGroup(860969189)
      // Throws if Koin has not been started before this screen is composed.
      val koinApplication = GlobalContext.getKoinApplicationOrNull()
          ?: throw IllegalStateException("KoinApplication has not been started")
      val rootScope = koinApplication.koin.scopeRegistry.rootScope
      // AppPreferences from the root Koin scope, kept across recompositions (no qualifier, no parameters)
      composer.startReplaceableGroup(511388516)
      val invalid = composer.changed(null) or composer.changed(null)
      val remembered = composer.rememberedValue()
      // Resolved only while the remembered slot is empty. After that the same instance is reused.
      val preferences = if (invalid || remembered === Composer.Empty) {
        resolveAndRemember(AppPreferences::class.java, rootScope, null, null, composer)
      } else {
        remembered
      }
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // The theme follows the stored preference on each recomposition. The screen itself is drawn
      // by AccountAlertsContent2.
      QaraqTheme((preferences as AppPreferences).getThemePreference().theme,
          composableLambda(composer, 953438793, true, AccountAlertsContent2(fragment)), composer, 48, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
