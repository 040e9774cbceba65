/*
 * Posts each received status to the main handler wrapped in a PostCallback with the header view.
 */
package com.altetor.qoqa.views.view

import callbacks.PostCallback
import ch.altetor.api.json.OfferStatus
import utils.mainHandler

class OfferStatusPoster(private val view: HeaderOfferDetailView) : (OfferStatus) -> Unit {
    override fun invoke(status: OfferStatus) {
        mainHandler().post(PostCallback(status, 8, view))
    }
}
