/*
 * Submits a password recovery request for one e-mail address, then shows a full-screen dialog with
 * the outcome. run() calls the API inside retryIO, clears the progress state and pushes a success
 * dialog onto the view model's content. On any exception it logs the error, clears progress the
 * same way and pushes an error dialog built from the first server error, if there is one.
 */
package app.viewmodel2

import androidx.compose.ui.res.stringResource
import app.logging.Logger2
import app.support2.ViewUtils
import app.support2.retryIO
import app.ui.components.FullScreenQaraqDialogState as FullScreenDialogState
import app.ui.components.DialogType
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.body.RecoverPasswordBody
import ch.altetor.api.json.Errors
import retrofit2.HttpException

internal class RecoveryPasswordSubmitCoroutine(
    private val viewModel: ProgressViewModel,
    private val email: String,
) {
    suspend fun run() {
        try {
            // Any exception that escapes retryIO reaches the catch block below.
            retryIO {
                val user = viewModel.repositoryLazy.value
                // The current language is sent both in the body and as a separate argument, and
                // the login is trimmed so that spaces around the typed address are not sent.
                user.api.recoverPassword(
                    RecoverPasswordBody(
                        locale = user.appConfig.currentLanguage,
                        login = email.trim(),
                    ),
                    user.appConfig.currentLanguage
                )
            }

            viewModel.state.value = ProgressViewModel.State(false)
            // push runs only when content already holds a value; if content is null, it stays null
            // and no dialog appears.
            viewModel.content.value = viewModel.content.value?.push {
                val fsqdFunctionComposable: FullScreenDialogState = FullScreenDialogState(
                    title = stringResource(
                        R.string.email_sent
                    ),
                    subtitle = stringResource(R.string.forgot_password_confirmation),
                    acceptButtonText = stringResource(R.string.close_modal),
                    onAccept = EmptyAction,
                    onDismiss = ResetStateAction(viewModel),
                    type = DialogType.SUCCESS,
                    showDismissButton = false,
                )
                fsqdFunctionComposable
            }
        } catch (c: Exception) {
            Logger2.d(c)
            viewModel.state.value = ProgressViewModel.State(false)
            // Exceptions that are not HTTP errors are passed to ViewUtils.from as null.
            val error = ViewUtils.from(c as? HttpException)
            val errors: List<Errors.Error>? = error.errors
            val errork: Errors.Error? = errors?.firstOrNull()

            viewModel.content.value = viewModel.content.value?.push {
                // Only the first server error is shown. With no errors, the title falls back to an
                // empty string and the subtitle to the generic contact-server message.
                val fsqdFunctionComposable: FullScreenDialogState = FullScreenDialogState(
                    title = errork?.title ?: "",
                    subtitle = errork?.detail ?: stringResource(
                        R.string.error_contact_server
                    ),
                    acceptButtonText = stringResource(R.string.close_modal),
                    onAccept = UnitProvider,
                    onDismiss = ClearPendingValueAction(viewModel),
                    type = DialogType.ERROR,
                    showDismissButton = false,
                )
                fsqdFunctionComposable
            }
        }
    }
}
