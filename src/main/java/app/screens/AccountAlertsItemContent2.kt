/*
 * Supplies, as a composable lambda, one padded list row: a FieldSection holding a
 * ButtonActionListState with a title string, an icon and a click handler built from the held
 * fragment.
 */
package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonActionListState
import app.ui.components.FieldSection
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class AccountAlertsItemContent2(val fragment: AccountAlertsFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding is 16dp at start and end and 24dp at the bottom, with none on top.
        Box(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
        FieldSection(
            ButtonActionListState(
                title = stringResource(R.string.test_notification_item),
                drawable = R.drawable.ic_wheel,
                onClick = NavigateToTestNotificationLambda(fragment)
            ),
        )
        }
    }
}
