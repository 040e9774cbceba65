/*
 * Renders a single padded entry in the account alerts list, with the newsletters title and letter
 * icon, as a composable function object. Tapping the entry runs an AccountAlertsToNewsletterAlerts
 * action built from the held fragment, so the fragment must still be usable when the click
 * happens.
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

class AccountAlertsItemContent(val fragment: AccountAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
            ) {
                // FieldSection receives one ButtonActionListState, so the section holds exactly
                // this one newsletter row.
                FieldSection(
                    ButtonActionListState(
                        title = stringResource(R.string.newsletters),
                        drawable = R.drawable.ic_letter,
                        onClick = AccountAlertsToNewsletterAlerts(fragment)
                    )
                )
            }
    }
}
