/*
 * Shows a too-many-notifications banner with a group-notifications action, but only while the
 * grouped state asks for the too-many-pushes alert. The banner is wrapped in the app theme, which
 * is taken from the stored preferences. Any pending dialog event is shown as a dialog above the
 * banner. A click on the banner goes to GroupNotificationsClick, which receives the view model and
 * the navigation controller.
 */
package app.posts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.AccountAlertsViewModel
import app.viewmodel2.NotificationSettingsViewModel
import app.ui.components.ShowDialog as AppDialog
import components.InfoBanner
import components.InfoBannerState
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.models.AppPreferences as SettingsRepository
import colors.AppTheme

@Composable
fun PostsScreen(navController: NavController, viewModel: AccountAlertsViewModel = koinViewModel()) {
  val state: NotificationSettingsViewModel.State? by viewModel.groupedState.observeAsState()

  // A null state, as before the LiveData has a value, counts as false, so nothing is drawn.
  if (state?.showTooManyPushesAlert == true) {
    val settings: SettingsRepository = get()
    AppTheme(settings.themePreference.label) {
      val dialog by viewModel.dialogEvent.collectAsState()
      // A null event or null content shows no dialog; otherwise the content function is called and
      // its result is handed to AppDialog.
      val dialogContent = dialog?.getContentIfNotHandled()
      if (dialogContent != null) {
        AppDialog(dialogContent())
      }
      Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        InfoBanner(
            InfoBannerState(
                message = stringResource(R.string.too_many_notifications),
                icon = R.drawable.ic_bell_unfilled,
                action = stringResource(R.string.group_notifications),
                onClick = GroupNotificationsClick(viewModel, navController),
            )
        )
      }
    }
  }
}
