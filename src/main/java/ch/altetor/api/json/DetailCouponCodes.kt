/*
 * Holds a coupon-code detail response for Moshi: a nullable list of code entries plus a nullable
 * metadata block, both read from snake_case JSON keys. Generated adapters build each class, and
 * every field defaults to null, so missing keys leave fields null.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

import org.joda.time.DateTime

import java.io.Serializable

/**
 * A response missing either top-level key still parses, leaving the list or meta null rather than
 * empty.
 */
@JsonClassAnnotation(generateAdapter = true)
data class DetailCouponCodes(
    @JsonNameAnnotation(name = "coupon_codes") val couponCodesDetail: List<DetailCouponCodeItem>? = null,
    @JsonNameAnnotation(name = "meta") val meta: Meta? = null
) : Serializable {

    @JsonClassAnnotation(generateAdapter = true)
    data class DetailCouponCodeItem(
        @JsonNameAnnotation(name = "code") var code: String? = null,
        @JsonNameAnnotation(name = "offer_id") var offerId: String? = null,
        @JsonNameAnnotation(name = "pdf_url") val pdfUrl: String? = null,
        @JsonNameAnnotation(name = "name") val name: String? = null,
        @JsonNameAnnotation(name = "qr_code_as_svg") val qrCodeSVG: String? = null,
        @JsonNameAnnotation(name = "valid_until_text") val validUntilText: String? = null,
        @JsonNameAnnotation(name = "valid_until") val validUntil: DateTime? = null,
        @JsonNameAnnotation(name = "status") val status: Status? = null,
        @JsonNameAnnotation(name = "status_text") val statusText: String? = null,

        ) : Serializable {
        /**
         * It is declared in the body rather than the constructor, so it is left out of equals,
         * hashCode, toString and copy.
         */
        var used: Boolean? = null
        enum class Status {
            @JsonNameAnnotation(name = "preparation")
            PREPARATION,

            @JsonNameAnnotation(name = "available")
            AVAILABLE,

            @JsonNameAnnotation(name = "expired")
            EXPIRED,

            @JsonNameAnnotation(name = "used")
            USED,

            /**
             * The JSON value is spelled cancelled while the constant is CANCELED, and the
             * annotation links the two.
             */
            @JsonNameAnnotation(name = "cancelled")
            CANCELED,
        }
    }

    @JsonClassAnnotation(generateAdapter = true)
    data class Meta(
        @JsonNameAnnotation(name = "offer_id") var offerId: String? = null,
        @JsonNameAnnotation(name = "offer_title") val offerTitle: String? = null,
        @JsonNameAnnotation(name = "offer_subtitle") val offerSubtitle: String? = null,
        @JsonNameAnnotation(name = "title_text") val title: String? = null,
        @JsonNameAnnotation(name = "description_text") val subtitle: String? = null,
        @JsonNameAnnotation(name = "availability_button_text") val availabilityText: String? = null,
        @JsonNameAnnotation(name = "image_url") val imageUrl: String? = null
    ) : Serializable {
        /**
         * Like used, these sit outside the constructor, so they do not affect equality or copies.
         */
        var showAvailableButton: String? = null
        var showUsedButton: String? = null
    }
}
