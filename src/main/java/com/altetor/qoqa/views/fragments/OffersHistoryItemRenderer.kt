package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.altetor.api.json.OffersHistory

/**
 * Item content of the offers history list; a null [OffersHistory.Offer] renders nothing.
 */
internal fun offersHistoryItemRenderer(
    eventSink: OffersHistoryFragment
): @Composable LazyItemScope.(OffersHistory.Offer?) -> Unit = { offer ->
    offer?.let { eventSink.OfferItem(it) }
}
