package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

/**
 * Navigation actions that leave the home screen (offersMosaicFragment in the main graph).
 */
class HomeFragmentDirections private constructor() {

    /**
     * To the sushi offers, opened at sushiStartId; onlySoldOut shows the sold-out sushis only. The
     * keys are those SushiOffersFragmentArgs reads.
     */
    data class ActionOffersMosaicToSushiOffers(
        val sushiStartId: String? = null,
        val onlySoldOut: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_offersMosaicFragment_to_sushiOffersFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("sushiStartId", sushiStartId)
                putBoolean("onlySoldOut", onlySoldOut)
            }
    }

    companion object {
        fun actionOffersMosaicToSushiOffers(sushiStartId: String?, onlySoldOut: Boolean): NavDirections =
            ActionOffersMosaicToSushiOffers(sushiStartId, onlySoldOut)
    }
}
