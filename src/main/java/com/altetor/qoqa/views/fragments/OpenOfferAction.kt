package com.altetor.qoqa.views.fragments

import app.entity.OfferMosaicEntity
import kotlin.jvm.internal.Lambda
import model.toOffer

/**
 * Records the offer click before navigating. Uses the same directions builder as
 * OfferCommentClickAction, but with false and 60 instead of true and 28.
 */
class OpenOfferAction(
    private val fragment: HomeFragment,
    private val entity: OfferMosaicEntity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val fragment = this.fragment
        val entity = this.entity
        fragment.trackOfferClick(entity)
        val offer = entity.toOfferMosaic().toOffer()
        val directions = androidx.emoji2.text.b_2.b(entity.id, offer, false, 60)
        a.f_2.i0(androidx.compose.ui.platform.fragment.findNavController(), directions)
    }
}
