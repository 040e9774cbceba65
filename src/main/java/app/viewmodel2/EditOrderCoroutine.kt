/*
 * Destroys and recreates an order for a transaction, logs a refund analytics event with the given
 * value, and navigates to checkout in edit mode when the new document carries a cart. A missing
 * authorization header throws NotConnectedException. The catch block handles it like any other
 * failure, by clearing loading and showing a dialog.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import com.altetor.qoqa.exceptions.NotConnectedException
import app.screens.ActionEditCancelOrderToCheckoutArgs
import app.support2.ViewUtils
import retrofit2.HttpException

suspend fun editOrderCoroutine(viewModel: DialogViewModel,transactionId:String,value:String,currency:String?) {
    try {
        val document = viewModel.sessionStore.destroyAndRecreateOrder(viewModel.repository.getAuthorizationHeader() ?: throw NotConnectedException(), transactionId,viewModel.userRepository.currentLanguage)

        viewModel.isLoading.value = false

        viewModel.analytics.trackEvent(
            EventName.PURCHASE_REFUND, EventParams(
                listOf(
                    ParamName.VALUE to value,
                    ParamName.CURRENCY to (currency?:"CHF"),
                    ParamName.TRANSACTION_ID to transactionId
                )
            )
        )

        // Without a cart in the recreated document, loading is cleared and the event logged, but
        // no navigation happens.
        if (document.cart != null) {
            viewModel.navigateTo(
                ActionEditCancelOrderToCheckoutArgs(
                    offerId = document.cart?.offer?.id,
                    cartId = document.cart?.id,
                    offerVariationId = document.cart?.cartItems?.firstOrNull()?.id ?: "",
                    websiteIdentifier = document.cart?.offer?.websiteIdentifier ?: "",
                    otherLocale = document.cart?.offer?.locale != viewModel.userRepository.currentLanguage,
                    fromEdit = true
                )
            )
        }
    } catch(error: Exception) {
        viewModel.isLoading.value = false
        // Only HTTP errors yield a parsed title and detail. Any other exception, or an HTTP error
        // with no parsed errors, passes null for both.
        val firstError = (error as? HttpException)?.let {
            ViewUtils.parseHttpErrors(it).errors?.firstOrNull()
        }
        viewModel.showDialog(firstError?.title, firstError?.detail)
    }
}
