/*
 * Models a paged list of offers read from JSON, where each offer has an id, a start time, website
 * fields, titles and images, and meta gives a total count and a last-page flag. Every property is
 * nullable with a null default, so any key may be absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * generateAdapter makes Moshi use the generated OffersHistoryJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class OffersHistory(
    @Json(name = "offers") val offers: List<Offer>? = null,
    @Json(name = "meta") val meta: Meta? = null
) {
    @JsonClass(generateAdapter = true)
    data class Offer(
        @Json(name = "id") val id: String? = null,
        @Json(name = "start_at") val startAt: DateTime? = null,
        @Json(name = "website_name") val websiteName: String? = null,
        @Json(name = "website_identifier") val websiteIdentifier: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "image_urls") val imageUrls: MediaUrls? = null
    )

    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "total_count") val totalCount: Int? = null,
        @Json(name = "is_last_page") val isLastPage: Boolean? = null
    )
}
