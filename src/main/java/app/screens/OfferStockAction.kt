/*
 * Copies an offer status into the detail view's stock subscription flag, with a null flag treated
 * as false; nothing happens while the fragment has no view.
 */
package app.screens

import ch.altetor.api.json.OfferStatus
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView

class OfferStockAction(val fragment: OfferDetailFragment) : Function1<OfferStatus, Unit> {
    override fun invoke(p1: OfferStatus) {
        (fragment.view as OfferDetailView?)?.let { it.setHasStockSubscription( p1.hasStockSubscription ?: false ) }
    }
}
