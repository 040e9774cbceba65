/*
 * Carries an offer id and four text fields read from snake_case JSON keys; each is nullable and
 * defaults to null, so missing keys are allowed.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi looks up an adapter for this class by naming convention.
 */
@JsonClass(generateAdapter = true)
data class PurchaseOptionFailed(
        @Json(name = "offer_id")
        val offerId: String? = null,

        @Json(name = "title")
        val title: String? = null,

        @Json(name = "subtitle")
        val subtitle: String? = null,

        @Json(name = "content")
        val content: String? = null,

        @Json(name = "cta_view_offer")
        val ctaViewOffer: String? = null
) : Serializable
