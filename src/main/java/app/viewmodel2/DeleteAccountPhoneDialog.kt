package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.misc.getStringResource
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Job

// A function for the same reason as ModalContent: a class implementing the @Composable type has no invoke bridge.
fun DeleteAccountPhoneDialog(
        onConfirm: () -> Job,
        accountDeleter: PhoneValidationViewModel
): @Composable () -> BaseItemState = {
        val dialogTitle: String = getStringResource(R.string.delete_account_phone_title)
        val dialogMessage: String = getStringResource(R.string.delete_account_phone_message)
        val acceptLabel: String = getStringResource(R.string.account_edit_phone_delete)
        val dismissLabel: String = getStringResource(R.string.delete_account_phone_cancel)
        // Remembers the confirm action until onConfirm changes
        val acceptAction: () -> Unit = remember(onConfirm) { InvokeAction(onConfirm) }
        // Built anew on every call rather than remembered.
        val dismissAction: () -> Unit = ClearErrorLambda(accountDeleter)
        FullScreenQaraqDialogState(
                title = dialogTitle,
                subtitle = dialogMessage,
                onAccept = acceptAction,
                acceptButtonText = acceptLabel,
                dismissButtonText = dismissLabel,
                onDismiss = dismissAction,
                type = DialogType.WARNING
        )
}
