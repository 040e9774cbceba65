/*
 * Asks the view model's repository to cancel the account deletion for the email. Either way it
 * clears loading and pushes one dialog. Success pushes a dialog whose accept runs
 * ShowDefaultPopupAction. Any exception pushes RecoverErrorDialogContent with the first parsed
 * error's title and detail.
 */
package app.viewmodel2

import app.ui.components.DialogType
import app.misc.getStringResource
import app.support2.parseErrors
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import retrofit2.HttpException

suspend fun recoverAccount(viewModel: RecoverAccountViewModel, email: String) {
    try {
        viewModel.repository.cancelAccountDeletion(email)

        viewModel.loadingState.value = false
        // The pushed lambda takes a composer and passes it to each getStringResource call.
        viewModel.dialogState.value = viewModel.dialogState.value?.push { composer, _ ->
            FullScreenQaraqDialogState(
                title = getStringResource(R.string.account_recover_success_alert_title, composer),
                subtitle = getStringResource(R.string.account_deletion_recover_success_alert_message, composer),
                acceptButtonText = getStringResource(R.string.account_deletion_recover_success_alert_cta, composer),
                onAccept = ShowDefaultPopupAction(viewModel),
                type = DialogType.SUCCESS,
                showDismissButton = false
            )
        }
    } catch (ex: java.lang.Exception) {
        viewModel.loadingState.value = false
        // For non-HTTP exceptions parseErrors receives null. Title and detail are passed on as
        // possibly null, with no empty-string fallback.
        viewModel.dialogState.value = viewModel.dialogState.value?.push(
            RecoverErrorDialogContent(
                parseErrors(ex as? HttpException).firstOrNull()?.title,
                parseErrors(ex as? HttpException).firstOrNull()?.detail,
                viewModel
            )
        )
    }
}
