/*
 * Builds a composable lambda that yields the delete-account confirmation dialog state. It reads
 * the texts with stringResource, which only works inside composition, so the whole build runs in
 * the returned lambda. Confirm is wired to ShowDialogAction with the given content, and cancel to
 * ClearDialogLambda.
 */
package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

fun DeleteAccountDialogContent(
  viewModel: DialogStateViewModel,
  content: @Composable() () -> FullScreenQaraqDialogState): @Composable () -> FullScreenQaraqDialogState = {

    FullScreenQaraqDialogState(
        stringResource(R.string.delete_account_alert_title),
        stringResource(R.string.delete_account_alert_text),
        stringResource(R.string.delete_account_confirm),
        ShowDialogAction(viewModel, content),
        stringResource(R.string.delete_account_cancel),
        ClearDialogLambda(viewModel),
        type = DialogType.ERROR)
}
