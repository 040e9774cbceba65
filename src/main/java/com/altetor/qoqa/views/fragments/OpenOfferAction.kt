package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import app.entity.OfferMosaicEntity
import app.screens.OffersMosaicToOfferDetailDirections
import kotlin.jvm.internal.Lambda
import model.toOffer

/**
 * Records the offer click before navigating. Uses the same directions builder as
 * OfferCommentClickAction, but without opening the comments.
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
        val directions = OffersMosaicToOfferDetailDirections(entity.id, offer)
        fragment.findNavController().navigate(directions)
    }
}
