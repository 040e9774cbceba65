/*
 * Describes a marketing card read from JSON through Moshi's generated adapter. Every property is
 * nullable and defaults to null, so any subset of keys yields a card. Most keys are snake_case,
 * but the stop time is matched by the literal key "stopAt". MediaType maps the strings image,
 * video and live.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class MarketingCard(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "redirect_url")
    val redirectUrl: String? = null,
    @Json(name = "media_type")
    val mediaType: MediaType? = null,
    @Json(name = "media_url")
    val mediaUrl: String? = null,
    @Json(name = "ratio")
    val ratio: Float? = null,
    @Json(name = "show_sound_button")
    val showSoundButton: Boolean? = null,
    @Json(name = "stopAt")
    val stopAt: DateTime? = null,
    @Json(name = "live")
    val live: Map<String,String>? = null
) {
    enum class MediaType(val value: String) {
        @Json(name = "image")
        IMAGE("image"),
        @Json(name = "video")
        VIDEO("video"),
        @Json(name = "live")
        LIVE("live"),
    }
}
