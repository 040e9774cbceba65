package app.entity

import ch.altetor.api.json.MarketingCard

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Only id and dismissed are required; every other field, including the live map, may be null.
 */
data class MarketingCardEntity(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val redirectUrl: String?,
        val mediaType: MarketingCard.MediaType?,
        val mediaUrl: String?,
        val ratio: Float?,
        val showSoundButton: Boolean?,
        val stopAt: DateTime?,
        val dismissed: Boolean,
        val live: Map<String, String>?,
) : Serializable
