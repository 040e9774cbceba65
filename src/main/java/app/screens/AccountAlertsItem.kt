/*
 * Draws the alerts screen's grouping switch as a banner row. The switch's on state comes from a
 * State that the caller owns, and taps go to the fragment's alerts view model. The view model then
 * flips the setting, and the new value reaches the switch through that same State.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.ui.components.StatusBannerKt
import app.ui.components.SwitchSelectorState
import app.viewmodel2.NotificationSettingsViewModel
import app.viewmodel2.toggleGroupNotifications
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import kotlinx.coroutines.launch

/** The alerts list's grouping switch: on while the pushes are grouped; a tap flips the setting on the server. */
class AccountAlertsItem(private val groupingState: State<NotificationSettingsViewModel.State?>, private val fragment: AccountAlertsFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The view model is fetched from the fragment on each composition, so the click lambda
        // built below targets the one the fragment holds at that time.
        val viewModel = fragment.alertsViewModel
        // A null state shows the switch off because of the == true test. The toggle is launched in
        // the view model's scope with CoroutineErrorHandler in its context, so it is tied to the
        // view model's life rather than to this composition.
        StatusBannerKt(
            SwitchSelectorState(
                enabled = groupingState.value?.areNotificationGrouped == true,
                title = stringResource(R.string.group_notifications),
                onClick = { viewModel.viewModelScope.launch(CoroutineErrorHandler()) { toggleGroupNotifications(viewModel) } },
            ),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}
