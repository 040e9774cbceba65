package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import ch.alpsoft.qoqa.ui.R
import colors.QaraqTheme

/** The card's one action: opening the notifications onboarding. */
data class OnboardingNotificationsCardState(val onClick: () -> Unit)

/**
 * Card asking the user to turn on offer notifications: a title, a short text and a button that
 * runs the state's action.
 */
@Composable
fun OnboardingNotificationsCard(state: OnboardingNotificationsCardState, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = stringResource(R.string.onboarding_notification_card_title),
            style = QaraqTheme.typography.title,
            color = QaraqTheme.colors.text.primary,
        )
        Text(
            text = stringResource(R.string.onboarding_notification_card_subtitle),
            style = QaraqTheme.typography.body,
            color = QaraqTheme.colors.text.primary,
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
        )
        StandardButton(StandardButtonState(text = stringResource(R.string.onboarding_notification_card_cta), onClick = state.onClick))
    }
}
