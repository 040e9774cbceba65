package app.screens

import app.api.ApiService
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView
import logging.Logger2
import org.koin.core.context.GlobalContext

/**
 * The offer page's status check by offer id (on a fresh load and on each gauge poll): the offer's status
 * (GET v2/offers/{id}/status) goes to the view, which shows its next offer or message. A failed fetch is
 * only logged and leaves the view as it was.
 */
class OfferStatusFetchCoroutine(
    private val fragment: OfferDetailFragment,
    private val offerId: String,
) {
    suspend fun run() {
        try {
            val api = GlobalContext.get().get<ApiService>()
            val status = api.getOfferStatus(offerId, fragment.offerRepository.config.currentLanguage)
            (fragment.view as OfferDetailView?)?.setStatusOffer(status)
        } catch (error: Exception) {
            Logger2.d(error)
        }
    }
}
