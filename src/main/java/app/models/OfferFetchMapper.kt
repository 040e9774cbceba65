/*
 * Maps an offer to a Single that, when loadRemote is set, fetches and applies its status, and
 * otherwise emits the offer unchanged.
 */
package app.models

import io.reactivex.Single
import ch.altetor.api.json_api.Offer

class OfferFetchMapper(
        private val loadRemote: Boolean,
        private val offersModel: OfferStatusRepository
): (Offer) -> (Single<Offer>) {

    override fun invoke(offer: Offer): Single<Offer> {
        return if (loadRemote) {
            // An empty status result emits the original offer.
            offersModel.getOfferStatus(offer).map(OfferStatusTransform(OfferStatusResult(offer))).toSingle(
                    offer
            )
        } else Single.just(offer)

    }
}
