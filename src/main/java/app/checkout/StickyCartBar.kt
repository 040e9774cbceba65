/*
 * Wraps a single switch row in vertical padding and returns it as composable content. The switch
 * shows the view model's enabled flag and sends every click back to that view model.
 */
package app.checkout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.SwitchRow
import app.settings.SwitchRowState
import app.viewmodel2.NotificationSettingsViewModel

fun StickyCartBar(
    stickyState: State<NotificationSettingsViewModel.State?>,
    stickyController: NotificationSettingsViewModel,
): @Composable () -> Unit = {
    Box(Modifier.padding(vertical = 40.dp)) {
        // A null state shows the switch as off. Clicking never changes it directly: toggle() runs,
        // and the new value comes back through stickyState.
        SwitchRow(SwitchRowState(stickyState.value?.isEnabled ?: false, onClick = { stickyController.toggle() }))
    }
}
