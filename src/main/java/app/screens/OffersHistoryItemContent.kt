/*
 * Renders one offer-history item by forwarding the fragment, the offer and the composer to
 * OfferItem. p2 is ignored, and changed is passed with its lowest bit set.
 */
package app.screens

import ch.altetor.api.json.OffersHistory
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import d2.g_2

class OffersHistoryItemContent(
    private val fragment: OffersHistoryFragment,
    private val offer: OffersHistory.Offer,
    private val changed: Int
) : Function2<g_2, Int, Unit> {
    override fun invoke(p1: g_2, p2: Int) {
        OffersHistoryFragment.OfferItem(fragment, offer, p1, changed or 1)
    }
}
