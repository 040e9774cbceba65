/*
 * Handles a tap on an offer's comment entry in the home mosaic. It records the generic offer
 * click, logs a comment-click analytics event, then opens offer detail with the comments section
 * shown.
 */
package com.altetor.qoqa.views.fragments

import app.deeplink.AnalyticsTracker
import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.ParamName
import androidx.navigation.fragment.findNavController
import app.entity.OfferMosaicEntity
import app.screens.OffersMosaicToOfferDetailDirections
import kotlin.jvm.internal.Lambda
import model.toOffer

class OfferCommentClickAction(private val fragment: HomeFragment, private val entity: OfferMosaicEntity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = this.fragment
        val entity = this.entity
        fragment.trackOfferClick(entity)
        // A null thematicId is logged as an empty string, so both parameters are always sent.
        fragment.analyticsTracker.trackEvent(
            EventName.OFFER_COMMENT_CLICK, AnalyticsTracker.EventParams(
                ParamName.OFFER_ID to entity.id,
                ParamName.THEMATIC_ID to (entity.thematicId ?: "")
            )
        )

        val directions = OffersMosaicToOfferDetailDirections(entity.id, entity.toOfferMosaic().toOffer(), openComments = true)
        fragment.findNavController().navigate(directions)
    }
}
