/*
 * Renders a cashback card whose text lines come from the cashback description and call to action,
 * then shows an info dialog when the card is tapped. Tapping sets a remembered flag; while it is
 * true the dialog is composed, and both its accept and dismiss actions clear the flag to close it.
 */
package app.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.ShowDialog
import app.ui.components.DialogType
import app.ui.components.InlineMessageIcon
import app.ui.components.DynamicInlineMessageState
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.PurchaseCard
import ch.alpsoft.qoqa.ui.R

@Composable
fun ShowCashbackInlineMessage(
    state: CashbackInlineMessageState,
    modifier: Modifier = Modifier,
) {
    // Wrapped in remember so the open dialog survives recomposition; the flag resets to false if
    // this composable leaves composition.
    var showCashbackInfoDialog by remember { mutableStateOf(value = false) }
    val cashback = state.cashback
    if (showCashbackInfoDialog) {
        // A missing information block gives an empty title and a null subtitle rather than
        // skipping the dialog.
        ShowDialog(
            state = FullScreenQaraqDialogState(
                title = cashback.information?.title.orEmpty(),
                subtitle = cashback.information?.description,
                acceptButtonText = stringResource(R.string.close_modal),
                onAccept = { showCashbackInfoDialog = false },
                onDismiss = { showCashbackInfoDialog = false },
                type = DialogType.INFO,
            )
        )
    }
    // Rebuilt on every recomposition; a null description or cta is skipped, so content holds zero,
    // one or two lines, description first.
    val message = ArrayList<String>()
    cashback.description?.let { message.add(it) }
    cashback.cta?.let { message.add(it) }
    PurchaseCard(
        state = DynamicInlineMessageState(
            title = state.title,
            content = message,
            InlineMessageIcon.SUCCESS,
            onClick = { showCashbackInfoDialog = true },
        ),
        modifier = modifier
    )
}
