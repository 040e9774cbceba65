/*
 * Click handler that adds one unit of the given offer stock through the view model, passing false
 * for both flags.
 */
package app.checkout

import checkout2.CheckoutViewModel

class OfferStockClickHandler(
    private val viewModel: CheckoutViewModel
) : (String) -> Unit {
    override fun invoke(offerStockId: String) {
        viewModel.addOfferStock(offerStockId, false, false)
    }

}
