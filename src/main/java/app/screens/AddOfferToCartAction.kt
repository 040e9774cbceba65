/*
 * Adds the offer's stock to the cart from the offer detail screen. When the state carries an
 * offerStockId, it shows a dialog on the fragment and asks the offer view model to add that stock,
 * tagged with the ADD_TO_CART analytics event.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OfferDetailFragment
import app.deeplink.AnalyticsTracker
import app.support2.ViewUtils
import checkout2.CheckoutViewModel

class AddOfferToCartAction(
    private val offerState: CheckoutViewModel.OptionErrorData,
    private val fragment: OfferDetailFragment
) : () -> Unit {
    override fun invoke() {
        val offer = offerState.offerStockId
        // A null offerStockId makes the action do nothing: no dialog and no add request.
        if (offer != null) {
            val context = fragment.context
            fragment.dialog = ViewUtils.showDialog(context, EmptyLambda.INSTANCE)
            fragment.offerViewModel.addOfferStock(
                offer,
                true,
                true,
                AnalyticsTracker.EventName.ADD_TO_CART
            )
        }
    }
}
