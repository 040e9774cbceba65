/*
 * Publishes an order in two steps: first one built from the locally stored record, or a null order
 * if none is found, then the server's order. Any exception escaping retryIO is only logged.
 */
package app.viewmodel2

import app.support2.retryIO
import ch.altetor.api.json.Order
import com.altetor.qoqa.exceptions.NotConnectedException
import timber.log.Timber

class FetchOrderCoroutine(private val viewModel: OrderViewModel) {
  suspend operator fun invoke() {
    try {
      retryIO {
        viewModel.run {
          // Show the locally stored order first, then replace it with the server's version
          orderState.value = OrderViewModel.State(analytics.findUser(orderId)?.run {
            Order(
                reference = reference,
                createdAt = purchasedAt,
                title = title)
          })

          orderState.value = OrderViewModel.State(settings.run {
            // Without an authorization header this throws before the second assignment, so the
            // locally built order stays published.
            api.getOrder(userModel.getAuthorizationHeader() ?: throw NotConnectedException(), orderId, config.currentLanguage)
          })
        }
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

}
