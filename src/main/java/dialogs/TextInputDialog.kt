package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.InputQaraqDialogState
import app.ui.components.ShowDialog
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R

/**
 * Asks the user for one line of text (the security check the server asks for on a login, error
 * code 30) and hands it to [onInput]; dismissing hands on an empty text.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun TextInputDialog(onInput: (String) -> Unit) {
    val title = stringResource(R.string.login_security_check)
    val accept = stringResource(android.R.string.ok)
    val cancel = stringResource(android.R.string.cancel)
    val state = remember(onInput) {
        InputQaraqDialogState(
            title = title,
            dismissButtonText = cancel,
            acceptButtonText = accept,
            onDismiss = { onInput("") },
            onSubmit = { text -> onInput(text); true to null },
            inputFieldState = TextFieldState(null, title),
        )
    }
    ShowDialog(state)
}
