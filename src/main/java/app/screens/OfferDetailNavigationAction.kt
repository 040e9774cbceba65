package app.screens

import androidx.navigation.fragment.findNavController
import ch.altetor.api.json.OffersHistory
import com.altetor.qoqa.views.fragments.OffersHistoryFragment

/** A past offer of the history: opens its offer page. */
class OfferDetailNavigationAction(
    private val offer: OffersHistory.Offer,
    private val fragment: OffersHistoryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(OffersHistoryToOfferDetailDirections(offerId = offer.id))
    }
}
