/*
 * Checks whether the user has a pending cart from an offer that is no longer live and reflects the
 * result on the offer detail view. It asks the cart API only when the offer has a website
 * identifier, using the user's authorization header, current language and device identifier. Any
 * exception is logged and swallowed, leaving the view as it was.
 */
package app.screens

import ch.altetor.api.json.PendingCart
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView
import logging.Logger2

class OfferStatusCheckCoroutine(
    private val fragment: OfferDetailFragment,
    private val offer: Offer,
) {
    suspend fun run() {
        try {
            val userStore = fragment.offerRepository
            val websiteIdentifier = offer.websiteIdentifier
            // With no identifier the list is empty, so the flag below ends up false without a
            // network call.
            val payload = if (websiteIdentifier.isNullOrEmpty()) {
                emptyList<PendingCart>()
            } else {
                val token = fragment.userModel.getAuthorizationHeader().orEmpty()
                userStore.cartApi.getPendingCarts(token, userStore.config.currentLanguage, userStore.preferences.devicePreferences.getDeviceIdentifier(), websiteIdentifier)
            }
            // a pending cart that belongs to an offer which is no longer live
            val previousOfferCart = payload.firstOrNull { it.isOfferLive == false }
            if (previousOfferCart != null) {
                // The view may be null, and the safe calls then skip the update.
                val offerDetailView = fragment.view as OfferDetailView?
                offerDetailView?.pendingCartPreviousOfferPresent = true
                (fragment.view as OfferDetailView?)?.setPendingCart(previousOfferCart)
            } else {
                // Covers both an empty result and carts whose offers are all live or of unknown
                // state.
                val offerDetailView = fragment.view as OfferDetailView?
                offerDetailView?.pendingCartPreviousOfferPresent = false
            }
        } catch (error: Exception) {
            // Catching here keeps failures from propagating out of the coroutine.
            Logger2.d(error)
        }
    }
}
