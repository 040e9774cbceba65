/*
 * Builds a deferred composable for a full-screen success dialog after a phone change. The dialog
 * shows the new number in its subtitle and has only an accept button, which runs
 * ResetLiveDataAction on the host.
 */
package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composable
import app.misc.getFormattedString
import app.misc.getStringResource
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * String resources are resolved only when the returned lambda runs during composition, not when
 * this function is called.
 */
fun PhoneChangeSuccessDialog(host: PhoneValidationViewModel, phoneNumber: String): @Composable () -> BaseItemState = {
    FullScreenQaraqDialogState(
        title = getStringResource(R.string.account_edit_phone_sucess_title),
        subtitle = getFormattedString(R.string.account_edit_phone_sucess_text, phoneNumber),
        acceptButtonText = getStringResource(R.string.account_edit_phone_sucess_close),
        onAccept = ResetLiveDataAction(host),
        type = DialogType.SUCCESS,
        showDismissButton = false
    )
}
