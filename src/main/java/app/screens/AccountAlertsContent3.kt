package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import org.koin.androidx.compose.get
import app.models.AppPreferences
import colors.ProvideTheme

class AccountAlertsContent3(
  private val fragment: AccountAlertsFragment,
  private val composeView: ComposeView
) : @Composable () -> Unit {
  @Composable
  public override operator fun invoke(): Unit {
      // Insets and content are applied again on every run of the body that is not skipped.
      fragment.applyInsetsAndContent(composeView, false, false)
      // Throws if Koin has not been started before this screen is composed.
      // AppPreferences from the root Koin scope, kept across recompositions (no qualifier, no parameters)
      val preferences = get<AppPreferences>()
      // The theme follows the stored preference on each recomposition. The screen itself is drawn
      // by AccountAlertsContent2.
      ProvideTheme(preferences.themePreference.label) { AccountAlertsContent2(fragment)() }
  }
}
