package app.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import app.deeplink.AnalyticsTracker
import checkout2.CheckoutViewModel.OptionErrorData
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment
import kotlinx.coroutines.CoroutineScope

/** A product's add-to-cart: one more of the offer stock, and a scroll request for the cart bar that then shows. */
class CartUpdatedCallback(
    private val fragment: ProductsSelectorFragment,
    private val scrollRequested: MutableState<Boolean>,
) : (String, String?) -> Unit {
    override fun invoke(offerStockId: String, unused: String?) {
        scrollRequested.value = true
        fragment.viewModel.addOfferStock(offerStockId, false, false, AnalyticsTracker.EventName.ADD_TO_CART)
    }
}

/** Once the cart bar shows after an add-to-cart, scrolls the list by the bar's height so it hides nothing. */
fun ScrollCartEffect(
    scrollState: ScrollState,
    offset: Float,
    scrollRequested: MutableState<Boolean>,
    unused: Any?,
): suspend CoroutineScope.() -> Unit = {
    if (scrollRequested.value) {
        scrollRequested.value = false
        scrollState.animateScrollBy(offset)
    }
}

/** The purchase-option sheet's confirm: adds the option's offer stock, as AddOfferToCartAction does on the offer page. */
class ProductsSelectorLambda(
    private val option: OptionErrorData,
    private val fragment: ProductsSelectorFragment,
) : () -> Unit {
    override fun invoke() {
        option.offerStockId?.let { fragment.viewModel.addOfferStock(it, true, true, AnalyticsTracker.EventName.ADD_TO_CART) }
    }
}
