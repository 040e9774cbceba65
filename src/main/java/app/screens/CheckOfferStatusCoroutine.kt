/*
 * Loads the cart for an offer and pushes it into the offer detail view.
 */
package app.screens

import timber.log.Timber

import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView

suspend fun checkOfferStatusCoroutine(fragment: OfferDetailFragment, offer: Offer) {
    // On any exception the view's cart is set to null and the error is logged; when the fragment
    // has no view, both view updates are skipped.
    try {
        val cart =
            fragment.cartsRepository.getOfferCart(offer.id ?: "")
        (fragment.view as OfferDetailView?)?.setCart(cart)
    } catch (e: java.lang.Exception) {
        (fragment.view as OfferDetailView?)?.setCart(null)
        Timber.e(e)
    }
}
