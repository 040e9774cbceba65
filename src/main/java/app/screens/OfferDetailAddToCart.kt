/*
 * Handles a cart request from the offer detail screen. A non-null first argument adds that stock
 * through the offer view model, or else a non-null second argument opens the attribute selector
 * for that offer space.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.action.ActionAttributeSelector
import app.deeplink.AnalyticsTracker
import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailAddToCart(private val fragment: OfferDetailFragment) : (String?, String?) -> Unit {
    override fun invoke(str: String?, str2: String?) {
        // The first argument wins when both are given, and nothing happens when both are null.
        if (str != null) {
            this.fragment.offerViewModel.addOfferStock(str, false, false, AnalyticsTracker.EventName.ADD_TO_CART, AnalyticsTracker.EventName.OFFER_PRODCOMPONENT_CLICK)
        } else if (str2 != null) {
            val directions = ActionAttributeSelector(offerSpaceId = str2)
            NavHostFragment.findNavController(this.fragment).navigate(directions)
        }
    }
}
