/*
 * Draws the sheet shown after a successful payment as a scrollable column holding a close button
 * at the end, a message picked by isFirstPlaced, a bullet list and a confirm button. Both buttons
 * call closeSheet, each through its own remembered lambda.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.QaraqTheme
import app.ui.components.CloseButton
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.widgets.BulletList
import app.widgets.BulletListState
import ch.alpsoft.qoqa.ui.R

object PaymentSuccessSheet {
    @JvmStatic
    @Composable
    fun showPaymentSuccess(isFirstPlaced: Boolean, closeSheet: () -> Unit) {
            val start = Alignment.Start
            val modifier = Modifier
            val background = modifier.background(QaraqTheme.colors.background.primary)
            // The same 16 dp is the outer padding and the message's top padding.
            val padding = 16f
            // The background comes before the padding, so the colour also fills the padded edge;
            // scrolling is applied last, to the padded area.
            val fill = background.padding(padding.dp).fillMaxWidth().verticalScroll(rememberScrollState())

            // Outer column
            val vertical = Arrangement.Top
            Column(fill, vertical, start) {

            // Inner column holding the close button, aligned to the end
            val end = Alignment.End
            val fullWidth = modifier.fillMaxWidth()
            // A full-width inner column aligned to End puts the close button at the trailing edge.
            Column(fullWidth, vertical, end) {
            // The close lambda is stored and rebuilt only when closeSheet changes. Otherwise the
            // stored instance is reused.
            val closeAction = remember(closeSheet) { { closeSheet() } }
            CloseButton(onClick = closeAction)
            }

            // True selects the login message, false the join-community message.
            val message = stringResource(if (isFirstPlaced) {
                R.string.payment_success_login_for
            } else R.string.payment_success_join_community_for)
            val messageStyle = QaraqTheme.typography.body
            val messageColor = QaraqTheme.colors.text.primary
            // 24 dp is both the message's bottom padding and the final spacer.
            val bottomSpacing = 24f
            Text(message, modifier.padding(top = padding.dp, bottom = bottomSpacing.dp), messageColor, style = messageStyle)
            // The string is split on "|" into one bullet per part, so "A|B|C" gives three bullets
            // and a string without "|" gives one.
            BulletList(BulletListState(stringResource(R.string.join_qommunity_for).split("|"), QaraqTheme.typography.bodySmall, QaraqTheme.colors.text.primary))
            Spacer(modifier.height(8.dp))
            val string = stringResource(R.string.payment_confirm_close)
            // Keyed on closeSheet like closeAction, so both buttons call the latest callback.
            val confirmAction = remember(closeSheet) { { closeSheet() } }
            StandardButton(StandardButtonState(string, null, true, 2, 0, null, false, confirmAction), modifier.fillMaxWidth())
            Spacer(modifier.height(bottomSpacing.dp))
            }
    }
}
