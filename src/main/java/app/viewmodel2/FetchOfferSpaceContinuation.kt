/*
 * Stores offerId on the view model and loads its offer spaces into offerSpaces. It then loads the
 * offer through the stock repository into offer, and hands that offer to fetchStock with the same
 * refresh flag.
 */
package app.viewmodel2

import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.exceptions.NotConnectedException

// Loads the offer spaces (with the user's authorization when [refresh]), then the offer itself.
internal suspend fun fetchOfferSpaceContinuation(
    viewModel: OfferSpaceViewModel,
    offerId: String,
    refresh: Boolean,
) {
    viewModel.offerId = offerId
    val repo = viewModel.repository
    val api = repo.apiClient

    val offerSpaces = if (refresh) {
        // A refresh needs a signed-in user: without a header, NotConnectedException is thrown
        // before any request.
        val auth = repo.userModel.getAuthorizationHeader() ?: throw NotConnectedException(0)
        api.getPreviewOfferSpaces(auth, offerId, repo.languageModel.currentLanguage)
    } else {
        api.getOfferSpaces(offerId, repo.languageModel.currentLanguage)
    }
    viewModel.offerSpaces.value = offerSpaces

    val offer: Offer = viewModel.stockRepository.run {
        cartApi.getOffer(offerId, config.language)
    }
    viewModel.offer.value = offer

    viewModel.fetchStock(offer, refresh)
}
