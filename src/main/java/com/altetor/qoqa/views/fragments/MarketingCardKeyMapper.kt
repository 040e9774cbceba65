/*
 * Maps a marketing card to a key string, for example "mosaicCard#42" for id 42; INSTANCE is one
 * shared instance.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.MarketingCard
import kotlin.jvm.internal.Lambda

class MarketingCardKeyMapper : Lambda<Any>(1), Function1<MarketingCard, Any> {
    override fun invoke(card: MarketingCard): Any {
        return "mosaicCard#${card.id}"
    }

    companion object {
        @JvmField
        val INSTANCE = MarketingCardKeyMapper()
    }
}
