/*
 * Two-argument callback that forwards an offer space id and a quantity to the product view model's
 * selectQuantity, which takes them in reverse order.
 */
package app.screens

import app.viewmodel2.OfferSpaceViewModel
import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailLambda2(
    private val offerDetailFragment: OfferDetailFragment,
) : Function2<String, Int, Unit> {

    override fun invoke(offerSpaceId: String, quantity: Int) {
        offerDetailFragment.productViewModel.selectQuantity(
            quantity, offerSpaceId
        )
    }
}
