/*
 * Sends the new email to the repository, then clears the loading flag and queues a full-screen
 * dialog on the view model's message stack, whether the update succeeded or threw. Each dialog is
 * queued as a composable lambda that builds its state inside replaceable groups, so string
 * resources resolve through the composer when the UI renders it. On success the dialog confirms
 * the new address and has an accept action tied to the view model. On failure it shows an error
 * text with an OK button.
 */
package app.viewmodel2

import androidx.compose.runtime.Composer
import app.logging.Logger2
import app.misc.getFormattedString
import app.misc.getStringResource
import app.support2.ViewUtils
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.FullScreenQaraqDialogType
import ch.alpsoft.qoqa.ui.R
import retrofit2.HttpException

suspend fun editEmailCoroutine(viewModel: AccountEmailViewModel,email: String) {
    val loading = viewModel._loading
    val messages = viewModel._messages

    try {
        // Any exception here, including network or HTTP failures, skips the success dialog and
        // goes to the catch block.
        viewModel.repository.updateEmail(email)

        loading.value = false

        messages.value = messages.value?.push { composer: Composer, _: Int ->
            composer.startReplaceableGroup(712829192)
            val state = FullScreenQaraqDialogState(
                title = getStringResource(R.string.email_changed_success_title, composer),
                subtitle = getFormattedString(R.string.email_changed_success_message, arrayOf(email), composer),
                acceptButtonText = getStringResource(R.string.email_changed_success_back, composer),
                onAccept = EmailChangedAcceptAction(viewModel),
                onClickDismiss=ClearNotifyAction(viewModel),
                type = FullScreenQaraqDialogType.Type.SUCCESS,
                showDismissButton = false
            )
            composer.endReplaceableGroup()
            state
        }
    } catch (error:Exception) {
        Logger2.d(error)

        loading.value=false

        messages.value=messages.value?.push { composer: Composer, _: Int ->
            composer.startReplaceableGroup(-202806840)
            // Each branch opens its own keyed group so composition can tell which branch produced
            // the subtitle.
            val subtitle = if (error is HttpException) {
                composer.startReplaceableGroup(1419772766)
                val firstError = ViewUtils.parseHttpErrors(error).errors?.firstOrNull()
                // Falls back to the generic server message when the error body has no parsed
                // errors or the list is empty.
                val detail = if (firstError != null) firstError.detail else getStringResource(R.string.error_contact_server, composer)
                composer.endReplaceableGroup()
                detail
            } else {
                composer.startReplaceableGroup(1419773114)
                val text = getStringResource(R.string.error_contact_server, composer)
                composer.endReplaceableGroup()
                text
            }
            val state = FullScreenQaraqDialogState(
                title="",
                subtitle = subtitle,
                acceptButtonText = getStringResource(android.R.string.ok, composer),
                onAccept = EmptyAction,
                onClickDismiss = ClearNotifyAction(viewModel),
                type = FullScreenQaraqDialogType.Type.ERROR,
                showDismissButton = false
            )
            composer.endReplaceableGroup()
            state
        }
    }
}
