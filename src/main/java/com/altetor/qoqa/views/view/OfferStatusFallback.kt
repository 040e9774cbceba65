package com.altetor.qoqa.views.view

import ch.altetor.api.json.OfferStatus
import logging.Logger

/**
 * Logs the error and substitutes a default status instead of propagating the failure.
 */
object OfferStatusFallback : (Throwable) -> OfferStatus {
    override fun invoke(error: Throwable): OfferStatus {
        Logger.d(error)
        return OfferStatus()
    }
}
