/*
 * Holds one universe record parsed from JSON. It has nullable text fields, a choice of which list
 * to show first, and lists of offers and thematics. Each property maps to a snake_case JSON key
 * and defaults to null, so absent keys are allowed.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Universe(

        @Json(name = "id")
        val id: String? = null,

        @Json(name = "name")
        val name: String? = null,

        @Json(name = "emoji")
        val emoji: String? = null,

        @Json(name = "anchor")
        val anchor: String? = null,

        @Json(name = "website_tracking_id")
        val websiteTrackingId: String? = null,

        @Json(name = "website_id")
        val websiteId: String? = null,

        @Json(name = "display_first")
        val displayFirst: DisplayFirst? = null,

        @Json(name = "offers")
        val offers: List<OfferMosaic>? = null,

        @Json(name = "thematics")
        val thematics: List<Thematic>? = null

) : Serializable {

    /**
     * Read from the lowercase strings "offers" and "thematics"; Moshi's standard enum handling
     * rejects any other string.
     */
    enum class DisplayFirst {

        @Json(name = "offers")
        OFFERS,

        @Json(name = "thematics")
        THEMATICS

    }
}
