/*
 * Sends a screen-view event for an offer, with its id, variant flag and status as parameters,
 * under the tracking id of the offer's website.
 */
package app.screens

import app.deeplink.AnalyticsTracker
import app.models.WebsitesRepository
import app.utils.toAnalyticsValue
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.views.fragments.OfferDetailFragment

suspend fun trackAnalytics(offer: Offer, fragment: OfferDetailFragment) {
    val repository = fragment.websitesRepository
    val website = repository.findWebsite(offer.websiteIdentifier)
    // When no website matches the offer's identifier, nothing is tracked.
    if (website != null) {
        val params = AnalyticsTracker.EventParams().apply {
            putVariable(AnalyticsTracker.ParamName.OFFER_ID, offer.id)
            putVariable(AnalyticsTracker.ParamName.OFFER_HAS_VARIANT, offer.hasVariant.toAnalyticsValue())
            // Checks run in order: an offer not yet started is next even if sold out, and a
            // finished offer is over before sold out is tested.
            putVariable(AnalyticsTracker.ParamName.OFFER_STATUS, when {
                !offer.isStarted -> "next"
                offer.isFinished -> "over"
                offer.isSoldOut -> "soldout"
                else -> "live"
            })
        }
        val tracker = fragment.analyticsTracker
        val category = "offer"
        val action = "offer"
        val offerId = offer.id
        val siteId = website.trackingId
        tracker.trackScreen(
            "$siteId - $category - $offerId",
            category,
            action,
            siteId.orEmpty(),
            params
        )
    }
}
