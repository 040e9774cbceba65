/*
 * Holds a thematic as read from JSON: optional strings, an expert, image URLs and a list of
 * offers, all defaulting to null and Java-serializable.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Thematic(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "push_topic_id") val pushTopicId: String? = null,
    @Json(name = "date_text") val dateText: String? = null,
    @Json(name = "website_tracking_id") val websiteTrackingId: String? = null,
    @Json(name = "expert") val expert: Expert? = null,
    @Json(name = "image_urls") val imageUrls: MediaUrls? = null,
    @Json(name = "offers") val offers: List<OfferMosaic>? = null
): Serializable {
    /**
     * Computed once at construction from id and the offer ids, e.g. id "7" with offers 1 and 2
     * gives "7[1, 2]"; a null id or list appears as "null".
     */
    val key: String = "$id${offers?.map { it.id }}"

    @JsonClass(generateAdapter = true)
    data class Expert(
        @Json(name = "name") val name: String? = null,
        @Json(name = "image_url") val imageUrl: String? = null
    ): Serializable
}
