/*
 * Asks the backend to delete the account, then logs out, hides the button and pushes the given
 * content onto the content stack. Any exception hides the button and pushes an error dialog
 * instead. With no authorization header it returns without changing anything.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import app.support2.errorsOf as errors
import app.ui.components.FullScreenQaraqDialogState
import retrofit2.HttpException

class DeleteAccountContinuation(
    val viewModel: DialogStateViewModel,
    val content: @Composable () -> FullScreenQaraqDialogState,
) {
    suspend operator fun invoke() {
        try {
            val authenticationHeader = viewModel.userRepository.getAuthorizationHeader()
            if (authenticationHeader != null) {
                // A non-successful response becomes an HttpException, so the catch block shows its
                // parsed errors.
                viewModel.backendSource.requestAccountDeletion(authenticationHeader, true).let { if (!it.isSuccessful) throw HttpException(it) }
            } else {
                return
            }
            viewModel.userRepository.logout()
            viewModel.showButton.value = false
            viewModel.contentState.run { value = value?.push(content) }
        } catch (e: Exception) {
            viewModel.showButton.value = false
            // Only the title and detail of the first parsed error are shown.
            val errorDialog =
                ErrorDialogContent4(
                    (e as? HttpException).errors().firstOrNull()?.title,
                    (e as? HttpException).errors().firstOrNull()?.detail,
                    viewModel,
                )
            viewModel.contentState.run { value = value?.push(errorDialog) }
        }
    }
}
