/*
 * Holds one partner coupon record as parsed from JSON. Every property is nullable with a null
 * default, so missing keys are tolerated. Timestamps are Joda DateTime values, while accounted_at
 * stays a plain string.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class CouponCodePartner (
        @Json(name = "id") val id: String? = null,
        @Json(name = "code") val code: String? = null,
        @Json(name = "valid_until") val validUntil: DateTime? = null,
        @Json(name = "used_on") val usedOn: DateTime? = null,
        @Json(name = "cancelled_at") val cancelledAt: DateTime? = null,
        @Json(name = "comment") val comment: String? = null,
        @Json(name = "user_firstname") val userFirstname: String? = null,
        @Json(name = "user_lastname") val userLastname: String? = null,
        @Json(name = "language") val language: String? = null,
        @Json(name = "variation_name") val variationName: String? = null,
        @Json(name = "accounted_at") val accountedAt: String? = null
)
