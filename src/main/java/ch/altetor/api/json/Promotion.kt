/*
 * Describes a promotion payload that Moshi decodes through generated adapters, with @Json names
 * mapping snake_case keys onto the properties. Every property is nullable and defaults to null, so
 * a missing key yields null instead of a decoding failure. Promotion holds an information banner,
 * and that banner's information holds rules, whose list holds reductions. A separate prices banner
 * carries a type plus label and value lists, and the amount and label fields stay plain strings
 * that are never parsed as numbers.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class Promotion(
    @JsonNameAnnotation(name = "information_banner")
    val informationBanner: InformationBanner? = null,
    @JsonNameAnnotation(name = "prices_banner")
    val pricesBanner: PricesBanner? = null,
    @JsonNameAnnotation(name = "monetized_promotion_amount")
    val monetizedPromotionAmount: String? = null,
    @JsonNameAnnotation(name = "total_before_reduction_label")
    val totalBeforeReductionLabel: String? = null,
    @JsonNameAnnotation(name = "monetized_promotion_label")
    val monetizedPromotionLabel: String? = null,
) {

    /**
     * The labels and values lists are decoded independently of each other, so nothing here checks
     * that their lengths match.
     */
    @JsonClassAnnotation(generateAdapter = true)
    data class PricesBanner(
        @JsonNameAnnotation(name = "type")
        val type: Type? = null,
        @JsonNameAnnotation(name = "labels")
        val labels: List<String>? = null,
        @JsonNameAnnotation(name = "values")
        val values: List<String>? = null,
    )

    enum class Type {

        @JsonNameAnnotation(name = "promotion")
        PROMOTION
    }

    @JsonClassAnnotation(generateAdapter = true)
    data class InformationBanner(
        @JsonNameAnnotation(name = "title")
        val title: String? = null,
        @JsonNameAnnotation(name = "description")
        val description: String? = null,
        @JsonNameAnnotation(name = "cta")
        val cta: String? = null,
        @JsonNameAnnotation(name = "information")
        val information: Information? = null,
    ) {

        @JsonClassAnnotation(generateAdapter = true)
        data class Information(
            @JsonNameAnnotation(name = "title")
            val title: String? = null,
            @JsonNameAnnotation(name = "description")
            val description: String? = null,
            @JsonNameAnnotation(name = "rules")
            val rules: Rules? = null,
        ) {

            @JsonClassAnnotation(generateAdapter = true)
            data class Rules(
                @JsonNameAnnotation(name = "title")
                val title: String? = null,
                @JsonNameAnnotation(name = "description")
                val description: String? = null,
                @JsonNameAnnotation(name = "content")
                val reductions: List<Reductions>? = null,
            ) {

                /**
                 * Both quantity and benefit are kept as the raw strings from the payload, without
                 * any numeric parsing.
                 */
                @JsonClassAnnotation(generateAdapter = true)
                data class Reductions(
                    @JsonNameAnnotation(name = "quantity")
                    val quantity: String? = null,
                    @JsonNameAnnotation(name = "benefit")
                    val benefit: String? = null,
                )
            }
        }
    }
}
