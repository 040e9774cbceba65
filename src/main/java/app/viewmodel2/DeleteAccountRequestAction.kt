package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * Gap (named by DeleteAccountConfirmAction): the dialog that DeleteAccountContinuation pushes once the server took
 * the deletion request; its button runs DeleteAccountFinishAction, which leaves for home.
 */
fun DeleteAccountRequestAction(viewModel: DialogStateViewModel): @Composable () -> FullScreenQaraqDialogState = {
    FullScreenQaraqDialogState(
        title = stringResource(R.string.delete_account_requested_title),
        acceptButtonText = stringResource(android.R.string.ok),
        onAccept = DeleteAccountFinishAction(viewModel),
        type = DialogType.SUCCESS,
        showDismissButton = false
    )
}
