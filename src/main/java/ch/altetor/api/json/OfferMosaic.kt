/*
 * Models one offer tile decoded from JSON, with helpers that compare its dates with the current
 * clock. The remainingSecondsBeforeStart getter feeds isNotStarted, while isFinished checks stopAt
 * on its own. Each call reads the clock again, so the results change over time for the same
 * instance. mosaicOrProductUrls builds a new MediaUrls from mosaicUrls.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Offer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OfferMosaic(
        @Json(name = "id") val id: String? = null,
        @Json(name = "locale") val locale: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "offer_price_text") val offerPriceText: String? = null,
        @Json(name = "regular_price_text") val regularPriceText: String? = null,
        @Json(name = "best_price_text") val bestPriceText: String? = null,
        @Json(name = "additional_price_text") val additionalPriceText: String? = null,
        @Json(name = "start_at") val startAt: DateTime? = null,
        @Json(name = "stop_at") val stopAt: DateTime? = null,
        @Json(name = "preview_at") val previewAt: DateTime? = null,
        @Json(name = "sale_start_at") val saleStartAt: DateTime? = null,
        @Json(name = "remaining_stock_percent") val remainingStockPercent: Float = 0f,
        @Json(name = "gauge_step") val gaugeStep: String? = null,
        @Json(name = "website_identifier") val websiteIdentifier: String? = null,
        @Json(name = "website_logo_url") val websiteNegativeLogoUrl: String? = null,
        @Json(name = "website_positive_logo_url") val websitePositiveLogoUrl: String? = null,
        @Json(name = "image_ratio") var imageRatio: Float? = null,
        @Json(name = "is_vouchers_offer") val isVouchersOffer: Boolean? = null,
        @Json(name = "landscape_image_urls") val mosaicUrls: MediaUrls? = null,
        @Json(name = "facebook_image_urls") val facebookMosaicUrls: MediaUrls? = null,
        @Json(name = "extreme_buzz_url") val extremeBuzzUrl: String? = null,
        @Json(name = "direct_selling") val directSelling: Boolean? = null,
        @Json(name = "private_sale") val privateSale: Boolean? = null,
        @Json(name = "status_texts") val statusText: Offer.StatusText? = null,
        @Json(name = "sold_out") val isSoldOut: Boolean? = null,
        @Json(name = "first_section_night_mode") val firstSectionNightMode: Boolean? = null,
        @Json(name = "materialization") val materialization: Offer.Type? = null,
        @Json(name = "comments_count") val commentsCount: Int? = null,
        val sliderImages: String? = null
) : Serializable {

    // Identity of the mosaic combining the id and the current stock level
    val key = "$id$remainingStockPercent"

    // A null stopAt yields false, so an offer without an end date never counts as finished.
    fun isFinished(): Boolean {
        return stopAt?.isBeforeNow == true
    }

    val remainingSecondsBeforeStart: Long
        get() {
            // A null startAt becomes epoch 0, which makes the delta negative, so the result is
            // clamped to 0 below.
            val currentDateTimeMillis = startAt?.millis ?: 0
            val deltaMillis = currentDateTimeMillis - DateTime().millis
            // Integer division truncates, so a start 90.5 s ahead gives 90500 / 1000 = 90.
            val remainingSeconds = deltaMillis / 1000
            return when {
                // Starts already in the past report 0 rather than a negative count.
                remainingSeconds < 0 -> 0
                else -> remainingSeconds
            }
        }

    fun isNotStarted(): Boolean {
        // This is true only while at least one whole second remains, so a start 0.9 s ahead
        // already reads as started.
        return remainingSecondsBeforeStart > 0
    }

    fun mosaicOrProductUrls(): MediaUrls {
        return MediaUrls().apply {
            // When mosaicUrls is null, the returned MediaUrls stays empty instead of being null.
            mosaicUrls?.let { putAll(it) }
        }
    }
}
