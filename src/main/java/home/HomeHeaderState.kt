package home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.DialogType
import app.ui.components.HomeHeaderState
import ch.alpsoft.qoqa.ui.R

/**
 * The dialog shown once the grouped-notifications card is closed on the home screen: OK reloads
 * the home content, the other button opens the alert settings.
 */
@Composable
fun rememberHomeHeaderState(onReload: () -> Unit, onOpenAlerts: () -> Unit): HomeHeaderState =
    HomeHeaderState(
        title = stringResource(R.string.marketing_card_grouped_notifications_title),
        subtitle = stringResource(R.string.marketing_card_grouped_notifications_body),
        acceptButtonText = stringResource(R.string.ok),
        onAccept = onReload,
        dismissButtonText = stringResource(R.string.account_alert_title),
        onDismiss = onOpenAlerts,
        type = DialogType.INFO,
    )
