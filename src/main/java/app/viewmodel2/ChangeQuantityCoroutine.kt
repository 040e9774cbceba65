/*
 * Sets the quantity of one offer stock in the cart, then updates the checkout view model from the
 * response. It replaces the cart, offer and offer stock lists with what the request returned. It
 * then navigates depending on action and showOnSuccess, clears loading and sends the analytics
 * events in actions. For a logged-in user without a chosen payment method, it selects the default
 * one. All of this runs inside retryIO; an exception that escapes clears loading and goes to
 * handleRequestError with the offer stock id.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import android.os.Bundle
import app.action.ActionCheckoutOther
import app.deeplink.AnalyticsTracker
import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import app.support.MiscHelpers
import app.support2.retryIO
import app.utils.toAnalyticsValue
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart

class ChangeQuantityCoroutine(
    private val viewModel: CheckoutViewModel,
    private val offerStockId: String,
    private val quantity: Int,
    private val increase: Boolean,
    private val showOnSuccess: Boolean,
    private val action: Int,
    private val actions: Array<EventName>
) {
    suspend fun run() {
        try {
            val cartValue = viewModel.cartLiveData.value
            val offer = cartValue?.offer
            // Read from the cart held before the request, because the response replaces
            // cartLiveData below.
            val hasQueue = offer?.isQueueEnabled ?: false

            retryIO {
                val offerId = viewModel.offerId

                // Negative quantities are sent as 0: -2 becomes 0, while 3 is sent as 3.
                val donationRoundedUp = if (quantity < 0) 0 else quantity
                val cartResponse = viewModel.discountRepository.addOffer(offerId, offerStockId, donationRoundedUp, addToExisting = increase)
                // A response without a cart becomes an empty Cart, so the old cart is not kept.
                val cart = cartResponse.cart ?: Cart()
                viewModel.cartLiveData.value = cart
                viewModel.offer = cart.offer
                val meta = cartResponse.meta
                viewModel.offerStocksLiveData.value = meta?.offerStocksState ?: listOf()
                val sumQuantity = cart.sumQuantity

                // An emptied cart leaves checkout only for actions 1 and 2 with showOnSuccess set.
                // It goes back to the offer detail screen when the previous offer had a queue, and
                // otherwise one step back.
                if (sumQuantity == 0 && showOnSuccess && (action == 1 || action == 2)) {
                    if (hasQueue) {
                        viewModel.navigateBackTo(R.id.offerDetailFragment)
                    } else {
                        viewModel.navigateBack()
                    }
                }

                viewModel.loadingLiveData.value = false

                // Actions 3 and 4 open the other checkout action whenever showOnSuccess is set,
                // whatever the new quantity is.
                if (action == 4 || action == 3) {
                    if (showOnSuccess) {
                        viewModel.navigateTo(ActionCheckoutOther())
                    }
                }

                actions.forEach { event ->
                    if (event == EventName.ADD_TO_CART) {
                        // ADD_TO_CART is sent only when the returned cart holds a line for this
                        // offer stock and an offer is set. Every other event is sent by name
                        // alone.
                        val cartItems = cart.cartItems
                        if (cartItems != null) {
                            cartItems.find { it.offerStockId == offerStockId }?.let { cartItem ->
                                val offer = viewModel.offer
                                // This offer is the one just taken from the returned cart.
                                // Quantity is always reported as 1, whatever quantity was sent.
                                // The bundle's price prefers the line's lot price, then the
                                // offer's, then 0, and the currency defaults to CHF.
                                if (offer != null) {
                                    viewModel.analyticsTracker.trackEvent(
                                        EventName.ADD_TO_CART,
                                        EventParams(
                                            listOf(
                                                ParamName.ITEM_ID to (offer.id ?: ""),
                                                ParamName.THEMATIC_ID to (offer.thematicId ?: ""),
                                                ParamName.QUANTITY to 1L,
                                                ParamName.ITEM_NAME to MiscHelpers.concat(
                                                    cartItem.title,
                                                    " ", cartItem.subtitle
                                                ),
                                                ParamName.PRICE to offer.lotPrice.toString(),
                                                ParamName.CURRENCY to (offer.currency ?: "CHF"),
                                                ParamName.ITEMS to arrayListOf(
                                                    Bundle().apply {
                                                        putString("item_id", offer.id ?: "")
                                                        putString("item_name", cartItem.title + " " + cartItem.subtitle)
                                                        putString("item_brand", cartItem.title)
                                                        putDouble("price", (cartItem.lotPrice ?: offer.lotPrice ?: 0f).toDouble())
                                                        putString("currency", offer.currency ?: "CHF")
                                                        putString("item_variant", cartItem.fullName)
                                                        putLong("quantity", 1L)
                                                    }
                                                ),
                                                ParamName.OFFER_HAS_VARIANT to offer.hasVariant.toAnalyticsValue(),
                                                ParamName.VARIANT_SELECTOR_TYPE to offer.variantSelectionValue
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        viewModel.analyticsTracker.trackEvent(event)
                    }
                }
                // A default payment method is chosen only for a logged-in user who has neither a
                // payment method nor a card selected.
                if (viewModel.userRepository.isLoggedIn()) {
                    if (viewModel.paymentMethodSelectLiveData.value?.paymentMethod == null &&
                        viewModel.paymentMethodSelectLiveData.value?.card == null) {
                        viewModel.selectDefaultPaymentMethod()
                    }
                }
            }
        } catch (e: Exception) {
            viewModel.loadingLiveData.value = false
            viewModel.handleRequestError(offerStockId, e)
        }
    }
}
