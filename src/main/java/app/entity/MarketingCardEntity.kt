/*
 * Holds one marketing card as a serializable value: its texts, redirect URL, media settings, stop
 * time, dismissed flag and a live string map.
 */
package app.entity

import ch.altetor.api.json.MarketingCard

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Only id and dismissed are non-null, and the live map counts in the data class's equals and
 * hashCode like every other property.
 */
data class MarketingCardEntity(
        @JvmField val id: String,
        @JvmField val title: String?,
        @JvmField val subtitle: String?,
        @JvmField val redirectUrl: String?,
        @JvmField val mediaType: MarketingCard.MediaType?,
        @JvmField val mediaUrl: String?,
        @JvmField val ratio: Float?,
        @JvmField val showSoundButton: Boolean?,
        @JvmField val stopAt: DateTime?,
        @JvmField val dismissed: Boolean,
        @JvmField val live: Map<String, String>?,
) : Serializable
