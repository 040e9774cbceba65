package app.viewmodel2

import androidx.compose.runtime.Composer
import app.misc.getStringResource
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * The error dialog recoverAccount queues when the server refuses: the server's
 * title and detail, or the generic server-contact text when there is none; OK closes it.
 */
class RecoverErrorDialogContent(
    private val title: String?,
    private val detail: String?,
    private val viewModel: RecoverAccountViewModel,
) : (Composer, Int) -> BaseItemState {
    override fun invoke(composer: Composer, changed: Int): BaseItemState = FullScreenQaraqDialogState(
        title = title ?: getStringResource(R.string.error_contact_server, composer),
        subtitle = detail,
        acceptButtonText = getStringResource(android.R.string.ok, composer),
        onDismiss = { viewModel.dialogState.value = viewModel.dialogState.value?.pop() },
        type = DialogType.ERROR,
        showDismissButton = false,
    )
}
