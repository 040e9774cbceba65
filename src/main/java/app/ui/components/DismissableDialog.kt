/*
 * Shows a full-width dialog only while the state's read flag is true, and closes it by clearing
 * that flag; the same close closure serves both the dialog's own dismiss request (back press or
 * outside tap, by default) and the inline content's onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ShowDialog(state: BaseItemState) {
    // When the flag is false nothing is composed, so the dialog leaves the screen.
    if (state.observeRead().value) {
        // The dismiss action runs before the flag is cleared.
        // So does the secondary action (onClickDismiss), which takes the dialog off its stack: every close goes here.
        val onDismiss = remember(state) {
            {
                // Null actions are skipped by the safe calls; only the flag write always happens.
                state.getDismissAction()?.invoke()
                state.getSecondaryAction()?.invoke()
                state.observeRead().value = false
            }
        }
        // usePlatformDefaultWidth = false lets the content span the window width instead of the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Column(Modifier.fillMaxWidth()) {
                BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    InlineMessageBoxContent(state = state, onDismiss = onDismiss)
                }
            }
        }
    }
}
