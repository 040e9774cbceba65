package app.models

import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json_api.Offer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Map step of OfferFetchMapper: hands the fetched OfferStatus to the given step.
 */
class OfferStatusTransform(private val step: (OfferStatus) -> Offer) : Function<OfferStatus, Offer> {
    override fun apply(status: OfferStatus): Offer = step(status)
}

/**
 * Gives back the offer with the user's status applied: ALREADY_ORDERED sets isAlreadyOrdered, and
 * the status's opinions replace the offer's. The copy keeps the offer's id, type and document.
 */
class OfferStatusResult(private val offer: Offer) : (OfferStatus) -> Offer {
    override fun invoke(status: OfferStatus): Offer =
        offer.copy(
            isAlreadyOrdered = status.status == OfferStatus.STATUS.ALREADY_ORDERED,
            opinions = status.opinions
        ).also {
            it.id = offer.id
            it.type = offer.type
            it.document = offer.document
            it._firstSectionNightMode = offer._firstSectionNightMode
        }
}

/**
 * Flat-map step of OfferStatusRepository.getOffer: the previewed offer gets the user's status
 * applied, as OfferFetchMapper does for a remote load.
 */
class OfferPageMapper(
    private val language: String?,
    private val offersModel: OfferStatusRepository
) : Function<Offer, SingleSource<Offer>> {
    override fun apply(offer: Offer): SingleSource<Offer> = OfferFetchMapper(true, offersModel).invoke(offer)
}
