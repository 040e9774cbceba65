package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Every constructor field defaults to null, so a JSON object missing any of these keys still
 * builds an item instead of failing.
 */
@JsonClass(generateAdapter = true)
data class CouponCodeItem (
        @Json(name = "offer_id") val offerId: String? = null,
        @Json(name = "last_order_created_at") val lastPurchaseOfferOn: DateTime? = null,
        @Json(name = "website_identifier") val websiteIdentifier: String? = null,
        @Json(name = "image_url") val imageUrl: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "availability_text") val availabilityText: String? = null
) {
    // Kept outside the constructor, so it takes no part in equals, hashCode, toString and copy
    var used: Boolean? = null
}
