/*
 * Builds the state of an error-style full-screen dialog from an optional title and message when
 * invoked during composition, resolving the close-button text through the composer. A null title
 * becomes an empty string, and no dismiss button is shown. Closing clears the pending page on the
 * given account view model.
 */
package app.viewmodel2

import androidx.compose.runtime.Composer
import app.misc.getStringResource
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.FullScreenQaraqDialogType
import ch.alpsoft.qoqa.ui.R

class MessageDialogContent(val onClose:AccountViewModel2,val title: String?, val message: String?) : Function2<Composer, Int, FullScreenQaraqDialogState> {
    override fun invoke(composer: Composer, int: Int): FullScreenQaraqDialogState {
        composer.startReplaceableGroup(-1946863411)
        val state = FullScreenQaraqDialogState(
            title=title ?: "",
            subtitle = message,
            acceptButtonText = getStringResource(R.string.close_modal, composer),
            onClickDismiss=ClearPendingPageLambda(onClose),
            type = FullScreenQaraqDialogType.Type.ERROR,
            showDismissButton = false
        )
        composer.endReplaceableGroup()
        return state
    }
}
