/*
 * Models one website record decoded from JSON by Moshi, with each property bound to a snake_case
 * key and every field except id optional. The start date is kept as the raw string and converted
 * to a Joda DateTime only when read, so decoding never parses dates.
 */
package ch.altetor.api.json

import java.io.Serializable
import org.joda.time.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills in the declared defaults when a key is absent, so a missing "active"
 * key decodes as true.
 */
@JsonClass(generateAdapter = true)
data class Website(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "domain") val domain: String? = null,
    @Json(name = "identifier") val identifier: String? = null,
    @Json(name = "tracking_id") val trackingId: String? = null,
    @Json(name = "logo_url") val logoUrl: String? = null,
    @Json(name = "negative_logo_url") val logoNegativeUrl: String? = null,
    @Json(name = "pictogram_url") val pictogramUrl: String? = null,
    @Json(name = "announcement_image_url") val announcementImageUrl: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "merchant_id") val merchantId: String? = null,
    @Json(name = "kind") val kind: Kind? = null,
    @Json(name = "active") val active: Boolean? = true,
    @Json(name = "first_offer_date") val _firstOfferDate: String? = null,
    @Json(name = "company") val company: String? = null,
    @Json(name = "mosaic_orderable") val mosaicOrderable: Boolean? = null,
    @Json(name = "show_in_offer_history") val showInOfferHistory: Boolean? = null,
    @Json(name = "cs_website_categories") val csWebsiteCategories: List<CustomerServiceWebsiteCategory>? = null,
    @Json(name = "matching_universe_id") val matchingUniverseId: String? = null,
) : Serializable {

    /**
     * The string is parsed again on every read, and a string Joda cannot parse makes the getter
     * throw instead of returning a value.
     */
    val firstOfferDate: DateTime get() = DateTime(_firstOfferDate)

    enum class Kind(val value: String) {
        // Moshi matches the JSON strings through these annotations, not through value.
        @Json(name = "shop") SHOP("shop"),
        @Json(name = "blog") BLOG("blog"),
        @Json(name = "backoffice") BACKOFFICE("backoffice"),
        @Json(name = "other") OTHER("other");

        // This returns the constant name, so SHOP prints as "SHOP"; value gives the lowercase
        // "shop".
        override fun toString(): String = name
    }
}
