/*
 * Holds a decoded train payload: a running train under "train", or three closed-state texts. Every
 * property is nullable and defaults to null, so any key may be missing.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Train(
    @Json(name = "train") val train: SushiTrain? = null,
    @Json(name = "closed_title") val closedTitle: String? = null,
    @Json(name = "closed_subtitle") val closedSubtitle: String? = null,
    @Json(name = "closed_detail") val closedDetail: String? = null,
) {
    /**
     * Read from the "train" key. Speed is a nullable Float, so an absent value stays null instead
     * of 0.
     */
    @JsonClass(generateAdapter = true)
    data class SushiTrain(
        @Json(name = "id") val id: String? = null,
        @Json(name = "speed") val speed: Float? = null,
        @Json(name = "theme_title") val themeTitle: String? = null,
        @Json(name = "theme_subtitle") val themeSubtitle: String? = null,
        @Json(name = "theme_images") val themeImages: MediaUrls? = null,
        @Json(name = "sushis") val sushis: List<Sushi>? = null,
    )
}
