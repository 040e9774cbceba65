/*
 * Holds one partner offer read from JSON; every field is optional and defaults to null, so a
 * missing key and an explicit null give equal objects.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerPageOffer(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "image_urls") val imageUrls: MediaUrls? = null,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "offer_url") val offerUrl: String? = null
)
