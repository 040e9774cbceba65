/*
 * Reloads the checkout cart after a user-state change and applies it to the checkout view model.
 * The fetched cart is passed back through cartRef, and offer stock states load in their own
 * coroutine when none are known. A loaded cart sets cartLiveData, then either deletes its stock
 * line when empty or tracks checkout and picks a default payment method.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import app.deeplink.AnalyticsTracker.EventName
import app.interop.ViewFinder
import app.support2.CoroutineErrorHandler
import app.support2.retryIO
import ch.altetor.api.json.Cart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

suspend fun userStateChangedJob(checkoutViewModel: CheckoutViewModel, offerId2: String?, cartId: String?, cartRef: Ref.ObjectRef<Cart?>) {
    try {
        // When neither cartLiveData nor the caller has a cart id, an offer cart is fetched for
        // offerId2 instead.
        if (checkoutViewModel.cartLiveData.value?.id == null && cartId == null) {
            retryIO {
                cartRef.element = checkoutViewModel.discountRepository.getOfferCart(offerId2)
            }
        } else if (checkoutViewModel.userRepository.isLoggedIn()) {
            retryIO {
                // The explicit cartId wins over the id already in cartLiveData.
                cartRef.element = checkoutViewModel.discountRepository.getCart(cartId ?: checkoutViewModel.cartLiveData.value?.id ?: "")
            }
        }
        // Load the options when none are known yet
        if (checkoutViewModel.offerStocksLiveData.value.isNullOrEmpty()) {
            // Launched separately, so loading options doesn't hold up the cart handling below.
            // The options are the offer's stock states; the cart itself is set below.
            ViewFinder.scopeOf(checkoutViewModel).launch(CoroutineErrorHandler()) {
                val offerId = checkoutViewModel.offerId ?: offerId2
                checkoutViewModel.offerStocksLiveData.value = checkoutViewModel.discountRepository.getOfferCartWithMeta(offerId)?.meta?.offerStocksState ?: emptyList()
            }
        }
        cartRef.element?.also { cart ->
            cart.offer?.id?.let { offerId ->
                    if (offerId != offerId2) {
                    checkoutViewModel.offerId = offerId
                }
            }
            checkoutViewModel.cartLiveData.value = cart
            if (cart.isEmpty()) {
                // An empty cart deletes its stock line without tracking, using an empty stock id
                // when the offer has none.
                checkoutViewModel.increaseStockQuantity(cart.offer?.singleOfferStockId ?: "", track = false, delete = true, eventName = EventName.ADD_TO_CART)
            } else {
                if (cart.offer?.isSushi == true) {
                    checkoutViewModel.analyticsTracker.trackEvent(EventName.SUSHI_TRAIN_CHECKOUT)
                }
                // A default payment method is chosen only when neither a method nor a card is
                // selected yet.
                if (checkoutViewModel.paymentMethodSelectLiveData.value?.paymentMethod == null && checkoutViewModel.paymentMethodSelectLiveData.value?.card == null) {
                    checkoutViewModel.selectDefaultPaymentMethod()
                }
                checkoutViewModel.trackCheckoutSteps(cart)
            }
        }
    } catch (ex:Exception){
        // Failures of the launched stock-state coroutine don't reach this catch; they go to its
        // CoroutineErrorHandler.
        checkoutViewModel.handleRequestError(null, ex)
    }
}
