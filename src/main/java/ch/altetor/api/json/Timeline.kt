/*
 * Describes a titled timeline and its events as Serializable data classes whose snake_case JSON
 * keys are fixed by @Json names. Every property is nullable and defaults to null, so a missing key
 * and an explicit JSON null give the same value.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Timeline(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "image_urls")
    val imageUrls: MediaUrls? = null,
    @Json(name = "events")
    val events: List<Event>? = null,
) : Serializable {
    /**
     * "active" is a boxed Boolean? so it can be absent or null like the string fields.
     */
    @JsonClass(generateAdapter = true)
    data class Event(
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "icon_svg")
        val iconSvg: String? = null,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "date")
        val date: String? = null,
        @Json(name = "active")
        val active: Boolean? = null,
        @Json(name = "action_text")
        val actionText: String? = null,
        @Json(name = "action_identifier")
        val actionIdentifier: String? = null,
        @Json(name = "action_link")
        val actionLink: String? = null
    ) : Serializable
}
