package app.models

import `as`.o_2
import ch.altetor.api.json_api.Offer
import ks.j_2
import ks.q_2

class OfferFetchMapper(
        private val loadRemote: Boolean,
        private val offersModel: OffersModel
): (Offer) -> (o_2<Offer>) {

    override fun invoke(offer: Offer): o_2<Offer> {
        // Only when loadRemote is set is offersModel asked for the offer's status; otherwise the
        // offer goes through unchanged.
        return if (loadRemote) {
            q_2(
                    j_2(offersModel.getOfferStatus(offer), OfferStatusTransform(OfferStatusResult(offer))),
                    offer
            )
        } else o_2.c(offer)

    }
}
