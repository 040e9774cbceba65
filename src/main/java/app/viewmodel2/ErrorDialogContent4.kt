/*
 * Builds a composable that yields a one-button error dialog state. The message becomes the dialog
 * title, falling back to a generic server-error string when it is null, and the title argument
 * becomes the subtitle. Dismissing clears the dialog through ClearDialogLambda on the given view
 * model.
 */
package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composable
import app.misc.getStringResource
import app.misc.getFormattedString
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

// A function for the same reason as ModalContent: a class implementing the @Composable type has no invoke bridge.
fun ErrorDialogContent4(
    message : String?,
    title : String?,
    onDismiss: DialogStateViewModel
): @Composable () -> FullScreenQaraqDialogState = {
        val text = if (message == null) {
            // Only a null message uses this fallback; an empty string is shown as it is.
            getStringResource(R.string.error_contact_server)
        } else {
            message
        }

        FullScreenQaraqDialogState(
            title = text,
            subtitle = title,
            acceptButtonText = getStringResource(android.R.string.ok),
            onAccept = null,
            onDismiss = ClearDialogLambda(onDismiss),
            type = DialogType.ERROR,
            showDismissButton = false
        )
}
