/*
 * Builds an ERROR-type FullScreenQaraqDialogState with an OK label and no dismiss button.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable

import app.misc.getStringResource

import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState

class ErrorDialogContent(
    private val onDismiss: () -> Unit,
    private val title: String?,
    private val message: String
) {
    @Composable
    operator fun invoke(): FullScreenQaraqDialogState {
        // A null title becomes an empty string. onAccept is an empty lambda, so the caller's
        // onDismiss is the only callback passed in.
        return FullScreenQaraqDialogState(
            title = title ?: "",
            subtitle = message,
            acceptButtonText = getStringResource(android.R.string.ok),
            onAccept = { },
            dismissButtonText = null,
            onDismiss = onDismiss,
            type = DialogType.ERROR,
            showDismissButton = false
        )
    }
}
