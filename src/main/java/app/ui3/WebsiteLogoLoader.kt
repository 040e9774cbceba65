/*
 * Loads the logoNegativeUrl of the offer's website into the store image with Coil, and leaves the
 * image untouched when no website is found.
 */
package app.ui3

import ch.altetor.api.json_api.Offer

import coil.load

import com.altetor.qoqa.views.view.OfferDetailView

internal suspend fun WebsiteLogoLoader(view: OfferDetailView, offer: Offer?) {
    val website = view.websitesRepository.findWebsite(offer?.websiteIdentifier)
    website?.let { view.binding.storeImage.load(it.logoNegativeUrl) }
}
