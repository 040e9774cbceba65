/*
 * Builds the composable for an error dialog whose OK button does nothing and whose dismissal
 * clears the dialog.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import app.misc.getStringResource
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState

fun DialogViewModel.DialogContentLambda(
    title: String?,
    subtitle: String?
): (@Composable () -> FullScreenQaraqDialogState) {
    // A null title or subtitle shows as empty text, and the strings resolve when the lambda runs.
    return {
        FullScreenQaraqDialogState(
            title.orEmpty(),
            subtitle.orEmpty(),
            getStringResource(android.R.string.ok),
            NoOpAction3,
            onDismiss = ClearDialogAction(this),
            type = DialogType.ERROR,
            showDismissButton = false
        )
    }
}
