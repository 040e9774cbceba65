/*
 * Logs the error through Timber and returns a default OfferStatus in place of failing.
 */
package com.altetor.qoqa.views.view

import ch.altetor.api.json.OfferStatus
import timber.log.Timber

object OfferStatusFallback : (Throwable) -> OfferStatus {
    override fun invoke(error: Throwable): OfferStatus {
        Timber.e(error)
        return OfferStatus()
    }
}
