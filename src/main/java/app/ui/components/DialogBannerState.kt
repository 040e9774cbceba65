package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

/**
 * A banner's title and message; [type] 1 is a warning (the alerts screen's notification warning), 3 a confirmation;
 * a tap runs [onClick]. A DialogBanner with a [duration] (seconds) runs [onDismiss] once that time is up.
 */
data class DialogBannerState(
    val title: String = "", val message: String, val type: Int, val onClick: () -> Unit = {},
    val duration: Int = 0, val onDismiss: (() -> Unit)? = null,
)

/** The button-like banner NotificationWarning shows: the whole banner is the button. */
@Composable
fun StandardButton(state: DialogBannerState, modifier: Modifier = Modifier) {
    val background = if (state.type == 1) AppTheme.colors.accent.secondary else AppTheme.colors.background.secondary
    Column(modifier.fillMaxWidth().background(background).clickable(onClick = state.onClick).padding(16.dp)) {
        Text(state.title, color = AppTheme.colors.content.primary, style = AppTheme.typography.subtitle)
        Text(state.message, color = AppTheme.colors.content.primary, style = AppTheme.typography.body)
    }
}
