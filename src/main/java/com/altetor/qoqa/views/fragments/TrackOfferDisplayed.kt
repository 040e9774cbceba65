/*
 * Analytics callback fired when a mosaic offer is displayed. It always logs OFFER_DISPLAYED with
 * the offer id and thematic id. When the offer is in the remote config's A/B test list, it first
 * logs the start event and the A/B-specific displayed event.
 */
package com.altetor.qoqa.views.fragments

import app.deeplink.AnalyticsTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.entity.OfferMosaicEntity

class TrackOfferDisplayed(fragment1: HomeFragment, mosaicOffer: OfferMosaicEntity) : Function0<Unit> {
    val fragment: HomeFragment = fragment1
    val offer: OfferMosaicEntity = mosaicOffer

    override fun invoke() {
        val fragmentHome = fragment
        val offerEntity = offer
        // The remote configuration lists the offers taking part in the mosaic images A/B test
        val isAbTestMosaicEnabled = FirebaseRemoteConfig.getInstance().getString("ab_test_mosaic_images_offers_enabled").split(Regex("[\\s,;\"\\[\\]]+")).contains(offerEntity.id)
        if (isAbTestMosaicEnabled)
        {
            fragmentHome.analyticsTracker.trackEvent(AnalyticsTracker.EventName.START_ABTEST_IMAGE_MOSAIC)
            fragmentHome.analyticsTracker.trackEvent(AnalyticsTracker.EventName.OFFER_DISPLAYED_ABTEST_IMAGES_MOSAIC, AnalyticsTracker.EventParams(AnalyticsTracker.ParamName.OFFER_ID to offerEntity.id, AnalyticsTracker.ParamName.THEMATIC_ID to (offerEntity.thematicId ?: "")))
        }
        // A missing thematic id is sent as an empty string, in the same way as in the A/B event
        // above.
        fragmentHome.analyticsTracker.trackEvent(AnalyticsTracker.EventName.OFFER_DISPLAYED, AnalyticsTracker.EventParams(AnalyticsTracker.ParamName.OFFER_ID to offerEntity.id, AnalyticsTracker.ParamName.THEMATIC_ID to (offerEntity.thematicId ?: "")))
    }
}
