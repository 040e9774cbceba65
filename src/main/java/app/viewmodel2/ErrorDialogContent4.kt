package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composer
import app.misc.getStringResource
import app.misc.getFormattedString
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

class ErrorDialogContent4(
    private val message : String?,
    private val title : String,
    private val onDismiss: DialogStateViewModel
) : ((Composer, Int) -> FullScreenQaraqDialogState) {

    override fun invoke(composer: Composer, changed: Int): FullScreenQaraqDialogState {
        // Both groups opened here must be closed before returning. The outer one is closed in the
        // also block after the state is built.
        composer.startReplaceableGroup(1106548842)
        composer.startReplaceableGroup(1821145995)
        // A null message falls back to the generic server-contact error text.
        val text = if (message == null) {
            getStringResource(R.string.error_contact_server, composer)
        } else {
            message
        }
        composer.endReplaceableGroup()

        // The message fills the title slot and title fills the subtitle.
        return FullScreenQaraqDialogState(
            title = text,
            subtitle = title,
            acceptButtonText = getStringResource(android.R.string.ok, composer),
            onAccept = null,
            onDismiss = ClearPendingAction2(onDismiss),
            type = DialogType.ERROR,
            showDismissButton = false
        ).also { composer.endReplaceableGroup() }

    }


}
