/*
 * Click handler for the buy button that always records an offer-cover click, then, only if an
 * offer is present, calls the header's onPurchase with the cart when valid, else null.
 */
package com.altetor.qoqa.views.view

import app.deeplink.AnalyticsTracker

import checkout2.CheckoutViewModel

class OfferCoverClickAction(
    private val headerView: HeaderOfferDetailView,
    private val hasValidCart: Boolean,
    private val cartState: CheckoutViewModel.CheckoutState
) : () -> Unit {

    override fun invoke() {
        headerView.analytics.trackEvent(AnalyticsTracker.EventName.OFFER_COVER_CLICK)
        val offer = headerView.currentOffer
        if (offer != null) {
            headerView.onPurchase?.invoke(offer, if (hasValidCart) cartState.cart else null)
        }
    }
}
