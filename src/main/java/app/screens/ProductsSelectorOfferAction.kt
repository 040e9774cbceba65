package app.screens

import androidx.compose.runtime.State
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

/**
 * Passes the clicked offer stock id to the view model, flagged when the offer has its queue
 * enabled and the cart holds exactly one item.
 */
internal class ProductsSelectorOfferAction(
    private val fragment: ProductsSelectorFragment,
    private val stockState: State<CheckoutViewModel.CheckoutState?>,
) : (String) -> Unit {

    override fun invoke(offerStockId: String) {
        // True only when the offer has its queue enabled and the cart quantity is exactly 1. A
        // null state, cart or offer gives false.
        val queueEnabled = stockState.value?.cart?.offer?.isQueueEnabled == true
            && stockState.value?.cart?.sumQuantity == 1
        fragment.viewModel.removeOneFromCart(offerStockId, queueEnabled)
    }
}
