package com.altetor.qoqa.views.fragments

import app.deeplink.ComponentRegistrar
import app.deeplink.ComponentRegistrar.EventName
import app.deeplink.ComponentRegistrar.ParamName
import app.entity.OfferMosaicEntity
import kotlin.jvm.internal.Lambda
import model.toOffer

/**
 * One comment click is recorded twice. It counts once as an offer click through trackOfferClick,
 * then again as OFFER_COMMENT_CLICK.
 */
class OfferCommentClickAction(private val fragment: HomeFragment, private val entity: OfferMosaicEntity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = this.fragment
        val entity = this.entity
        fragment.trackOfferClick(entity)
        fragment.analyticsTracker.trackEvent(
            EventName.OFFER_COMMENT_CLICK, ComponentRegistrar.EventParams(
                ParamName.OFFER_ID to entity.id,
                ParamName.THEMATIC_ID to (entity.thematicId ?: "")
            )
        )

        val directions = androidx.emoji2.text.b_2.b(entity.id, entity.toOfferMosaic().toOffer(), true, 28)
        a.f_2.i0(androidx.compose.ui.platform.z3_2.n(fragment), directions)
    }
}
