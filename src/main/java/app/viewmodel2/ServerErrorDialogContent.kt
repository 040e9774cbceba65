/*
 * Composable factory for the error dialog shown by the account payment methods flow, whose dismiss
 * action wraps that view model in RefreshAction2.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.FullScreenQaraqDialogState as FullScreenDialogState
import app.ui.components.DialogType
import ch.alpsoft.qoqa.ui.R

internal class ServerErrorDialogContent(
    private val detail: String?,
    private val title: String?,
    private val retryHandler: AccountPaymentMethodsViewModel
) {
    @Composable
    operator fun invoke(): FullScreenDialogState {
        // The dialog title comes from detail, with the contact-server message used when detail is
        // null. The subtitle takes title as given and may be null.
        val fsqdFunctionComposable: FullScreenDialogState =
            FullScreenDialogState(
                title = detail ?: stringResource(
                    R.string.error_contact_server,
                ),
                subtitle = title,
                acceptButtonText = stringResource(R.string.close_modal),
                onDismiss = RefreshAction2(retryHandler),
                type = DialogType.ERROR,
                showDismissButton = false,
            )
        return fsqdFunctionComposable
    }
}
