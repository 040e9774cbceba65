/*
 * A gallery image with optional title, text, alt text and position, plus image URLs, the only
 * property with a default; it is Java-serializable.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GalleryImage(
    @Json(name = "title") val title: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "alt") val alt: String?,
    @Json(name = "position") val position: Int?,
    @Json(name = "image_urls") val imageUrls: MediaUrls? = null
) : Serializable
