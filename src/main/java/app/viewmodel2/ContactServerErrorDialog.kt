/*
 * Builds a full-screen error dialog state for OrderViewModel contact failures while composing,
 * falling back to a string resource when no title is given and to an empty subtitle when no
 * message is given. Accepting runs ClearMessageAction and dismissing runs ResetValueAction, both
 * on the same view model.
 */
package app.viewmodel2

import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composer
import app.misc.getFormattedString
import app.misc.getStringResource

class ContactServerErrorDialog(private val contactViewModel: OrderViewModel, private val title: String?, private val message: String?) : (Composer, Int) -> FullScreenQaraqDialogState {
    override fun invoke(composer: Composer, changed: Int): FullScreenQaraqDialogState {
        // replaceable groups around the composable body and the title fallback
        composer.startReplaceableGroup(1394965583)
        composer.startReplaceableGroup(816656814)
        val errorTitle = title
                ?: getStringResource(R.string.error_contact_server, composer)
        composer.endReplaceableGroup()
        // A null message gives an empty subtitle rather than a resource fallback.
        val errorMessage = message ?: ""
        val acceptButton = getStringResource(android.R.string.ok, composer)
        // showDismissButton is false, so only the accept button is offered.
        val dialogState = FullScreenQaraqDialogState(
                title = errorTitle,
                subtitle = errorMessage,
                acceptButtonText = acceptButton,
                onAccept = ClearMessageAction(contactViewModel),
                onDismiss = ResetValueAction(contactViewModel),
                type = DialogType.ERROR,
                showDismissButton = false
        )
        // This end pairs with the outer start at the top, so it must follow the inner group's end.
        composer.endReplaceableGroup()
        return dialogState
    }
}
