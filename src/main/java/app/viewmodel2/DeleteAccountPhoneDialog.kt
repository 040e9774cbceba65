package app.viewmodel2

import androidx.compose.runtime.Composer
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Job

class DeleteAccountPhoneDialog(
        private val onConfirm: () -> Job,
        private val accountDeleter: PhoneValidationViewModel
) : Function2<Composer, Int, BaseItemState> {

    /**
     * Each startReplaceableGroup below must stay paired with its endReplaceableGroup, in the same
     * order.
     */
    override operator fun invoke(id: Composer, changed: Int): BaseItemState = run {
        id.startReplaceableGroup(1569212439)
        val dialogTitle: String = getStringResource(R.string.delete_account_phone_title, id)
        val dialogMessage: String = getStringResource(R.string.delete_account_phone_message, id)
        val acceptLabel: String = getStringResource(R.string.account_edit_phone_delete, id)
        val dismissLabel: String = getStringResource(R.string.delete_account_phone_cancel, id)
        id.startReplaceableGroup(1157296644)
        // Remembers the confirm action until onConfirm changes
        val confirmChanged = id.changed(onConfirm)
        var confirmAction: Any? = id.rememberedValue()
        // Builds a new InvokeAction on first composition or when onConfirm changes; otherwise the
        // stored one is reused.
        if (confirmChanged || confirmAction == Composer.Empty) {
            confirmAction = InvokeAction(onConfirm)
            id.updateRememberedValue(confirmAction)
        }
        id.endReplaceableGroup()
        // The cast assumes the remembered slot holds the InvokeAction stored above.
        @Suppress("UNCHECKED_CAST")
        val acceptAction: () -> Unit = confirmAction as () -> Unit
        // Built anew on every call rather than remembered.
        val dismissAction: () -> Unit = PaymentClearLambda(accountDeleter)
        id.endReplaceableGroup()
        FullScreenQaraqDialogState(
                title = dialogTitle,
                subtitle = dialogMessage,
                acceptAction = acceptAction,
                acceptTitle = acceptLabel,
                cancelTitle = dismissLabel,
                dismissAction = dismissAction,
                subtitleMaxLines = 3,
                displayBanner = true
        )
    }
}
