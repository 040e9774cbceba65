/*
 * Cancels a booking through the session store and handles the result. A successful response is
 * tracked as a refund and pushes the order-cancelled dialog. A failed response or an exception
 * shows a dialog built from the first parsed error. isLoading is cleared on each of these paths.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker
import app.support2.ViewUtils
import ch.altetor.api.json.Errors
import retrofit2.HttpException
import com.altetor.qoqa.exceptions.NotConnectedException

internal suspend fun DialogViewModel.cancelOrderRefund(bookingId: String, amount: String?, currency: String?) {
    try {
        // A missing authorization header throws NotConnectedException; the catch then calls
        // showDialog with a null title and detail.
        val response = sessionStore.cancelOrder(repository.getAuthorizationHeader() ?: throw NotConnectedException(), bookingId, userRepository.currentLanguage)

        isLoading.value = false

        if (response.isSuccessful) {
            analytics.trackEvent(AnalyticsTracker.EventName.PURCHASE_REFUND, AnalyticsTracker.EventParams(listOf(Pair(AnalyticsTracker.ParamName.VALUE, amount), Pair(AnalyticsTracker.ParamName.CURRENCY, currency ?: "CHF"), Pair(AnalyticsTracker.ParamName.TRANSACTION_ID, bookingId))))
            val ref = OrderCancelledDialogContent(this)
            dialogContent.value = dialogContent.value?.push(ref)
        } else {
            val error = ViewUtils.parseErrors(HttpException(response)).firstOrNull()
            showDialog(error?.title, error?.detail)
        }

    } catch (ex: Exception) {
        isLoading.value = false

        var error: Errors.Error? = null
        (ex as? HttpException)?.let {
            error = ViewUtils.parseErrors(it).firstOrNull()
        }

        showDialog(error?.title, error?.detail)
    }
}
