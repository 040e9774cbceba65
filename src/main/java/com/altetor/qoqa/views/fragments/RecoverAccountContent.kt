/*
 * Builds the account recovery body for an account with a pending deletion request: a padded column
 * holding a title, a description, a date seven days after the request, further text and a
 * full-width recover button. Any dialog pending in recoveryViewModel.dialogState is shown before
 * the column. The date comes from accountViewModel.requestDeletionAt. The button's loading flag
 * and press action link it to recoveryViewModel and RecoverAccountAction.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import org.joda.time.DateTime

@Composable
fun RecoverAccountContent(fragment: RecoverAccountFragment) {
            val dialogEvent = fragment.recoveryViewModel.dialogState.observeAsState().value
            val dialogContent = dialogEvent?.content()
            if (dialogContent != null) {
                ShowDialog(dialogContent.invoke(currentComposer, 0))
            }
            val horizontalPadding = 16.dp
            val bottomPadding = 24.dp
            // Padding is 16 dp on both sides, 40 dp on top and 24 dp at the bottom; the same 24 dp
            // is reused as the gap below the delay text.
            val columnModifier = Modifier.padding(horizontalPadding, 40.dp, horizontalPadding, bottomPadding)
            // Column layout, emitted inline
            Column(columnModifier) {
            val colorScheme = AppTheme.colors
            val textColor = colorScheme.text.primary
            val title = stringResource(R.string.account_recover_title)
            val typography = AppTheme.typography
            Text(title, color = textColor, style = typography.bodyHeadingLarge)
            Spacer(Modifier.height(32.dp))
            val description = stringResource(R.string.account_recover_description)
            Text(description, color = textColor, style = typography.bodyCopyDefault)
            // requestDeletionAt is parsed by Joda's ISO parser, moved seven days later and
            // formatted as zero-padded day.month.year. If parsing or formatting throws, Unit
            // becomes the delay string's format argument instead of a date.
            val endDate: Any = try {
                DateTime.parse(fragment.accountViewModel.requestDeletionAt).plusDays(7).toString("dd.MM.yyyy")
            } catch (e: Exception) {
                Unit
            }
            val delayText = stringResource(R.string.account_recover_delay, endDate)
            Text(delayText, color = textColor, style = typography.bodyCopySmall)
            Spacer(Modifier.height(bottomPadding))
            val content = stringResource(R.string.account_recover_content)
            Text(content, color = textColor, style = typography.bodyCopyDefault)
            // The button shows loading only when loadingState is exactly true. Null and false both
            // count as idle. A press runs RecoverAccountAction.
            StandardButton(
                StandardButtonState(
                    stringResource(R.string.account_recover_cta),
                    null,
                    true,
                    2,
                    0,
                    null,
                    fragment.recoveryViewModel.loadingState.observeAsState().value == true,
                    RecoverAccountAction(fragment),
                ),
                Modifier.fillMaxWidth().padding(top = 36.dp),
            )
            }
}
