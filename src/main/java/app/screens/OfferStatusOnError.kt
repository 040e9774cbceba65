/*
 * Maps any error to a new default OfferStatus; the throwable itself is ignored.
 */
package app.screens

import ch.altetor.api.json.OfferStatus

object OfferStatusOnError : (Throwable) -> OfferStatus {
    override fun invoke(it: Throwable): OfferStatus {
            val offerStatus = OfferStatus()
            return offerStatus
        }
}
