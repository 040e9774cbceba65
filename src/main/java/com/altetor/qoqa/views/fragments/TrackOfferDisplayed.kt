package com.altetor.qoqa.views.fragments

import app.deeplink.AnalyticsTracker
import androidx.compose.ui.platform.o0_2
import app.entity.OfferMosaicEntity

/**
 * Logs that an offer was displayed. OFFER_DISPLAYED is always sent; the two A/B test events come
 * first, and only for offers listed in the remote configuration.
 */
class TrackOfferDisplayed(fragment1: HomeFragment, mosaicOffer: OfferMosaicEntity) : Function0<Unit> {
    val fragment: HomeFragment = fragment1
    val offer: OfferMosaicEntity = mosaicOffer

    override fun invoke() {
        val fragmentHome = fragment
        val offerEntity = offer
        // The remote configuration lists the offers taking part in the mosaic images A/B test
        val isAbTestMosaicEnabled = o0_2.m().d("ab_test_mosaic_images_offers_enabled").contains(offerEntity.id)
        if (isAbTestMosaicEnabled)
        {
            AnalyticsTracker.trackEventStatic(fragmentHome.getAnalyticsTracker(), AnalyticsTracker.EventName.START_ABTEST_IMAGE_MOSAIC)
            // A missing thematic id is sent as an empty string, so the parameter is always
            // present.
            fragmentHome.getAnalyticsTracker().trackEvent(AnalyticsTracker.EventName.OFFER_DISPLAYED_ABTEST_IMAGES_MOSAIC, AnalyticsTracker.EventParams(AnalyticsTracker.ParamKey.OFFER_ID to offerEntity.id, AnalyticsTracker.ParamKey.THEMATIC_ID to (offerEntity.thematicId ?: "")))
        }
        fragmentHome.getAnalyticsTracker().trackEvent(AnalyticsTracker.EventName.OFFER_DISPLAYED, AnalyticsTracker.EventParams(AnalyticsTracker.ParamKey.OFFER_ID to offerEntity.id, AnalyticsTracker.ParamKey.THEMATIC_ID to (offerEntity.thematicId ?: "")))
    }
}
