package app.viewmodel2

import androidx.compose.runtime.Composable
import app.misc.string
import app.ui.components.FullScreenQaraqDialogState

fun DialogViewModel.DialogContentLambda(
    title: String?,
    subtitle: String?
): (@Composable () -> FullScreenQaraqDialogState) {
    return {
        // A null title or subtitle shows as empty text; dismissible is false and text wraps to
        // three lines.
        FullScreenQaraqDialogState(
            title.orEmpty(),
            subtitle.orEmpty(),
            android.R.string.ok.string,
            NoOpAction3,
            onDismiss = ClearDialogAction(this),
            maxLines = 3,
            dismissible = false
        )
    }
}
