/*
 * Marks all notifications read through the view model's repository API, with the call wrapped in
 * retryIO. After the API call succeeds, the inner step sets isLoading.
 */
package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException
import app.support2.retryIO
import timber.log.Timber

class MarkAllAsReadCoroutine(private val viewModel: AccountConversationViewModel) {
    suspend operator fun invoke() {
        retryIO { MarkAllAsReadInner(viewModel)() }
    }

    class MarkAllAsReadInner(private val viewModel: AccountConversationViewModel) {
        suspend operator fun invoke() {
            // Every exception is logged here and not rethrown, including a missing header turned
            // into NotConnectedException, so retryIO never receives one.
            try {
                val accessToken = viewModel.repository.tokenStore.getAuthorizationHeader() ?: throw NotConnectedException()
                viewModel.repository.api.markAllNotificationsRead(accessToken)
                viewModel.isLoading.value = true
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
