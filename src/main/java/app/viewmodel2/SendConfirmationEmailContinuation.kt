/*
 * Sends a confirmation email for the signed-in user. A missing authorization header throws
 * NotConnectedException, so it takes the same path as a failed request: onFailure runs, then the
 * error is logged.
 */
package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException

class SendConfirmationEmailContinuation(
    val viewModel: AccountRepoViewModel,
    val onFailure: () -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val authorizationHeader = viewModel.repository.getAuthorizationHeader() ?: throw NotConnectedException()
            viewModel.repository.api.sendConfirmationEmail(authorizationHeader)
        } catch (e: Exception) {
            onFailure()
            timber.log.Timber.e(e)
        }
    }
}
