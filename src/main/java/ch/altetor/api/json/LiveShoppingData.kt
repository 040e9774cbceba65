/*
 * Describes the live-shopping payload that Moshi reads and writes: a wrapper whose single product
 * property holds a nested record. Every product field is nullable and defaults to null, so a
 * product object with any subset of its keys still parses. The wrapper gives product no default,
 * so its adapter treats that key as required.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class LiveShoppingData(
    @JsonNameAnnotation(name = "product")
    val product: Product
) {
    @JsonClassAnnotation(generateAdapter = true)
    data class Product(
        @JsonNameAnnotation(name = "id")
        val id: String? = null,
        @JsonNameAnnotation(name = "title")
        val title: String? = null,
        @JsonNameAnnotation(name = "subtitle")
        val subtitle: String? = null,

        @JsonNameAnnotation(name = "offer_price_text")
        val offerPriceText: String? = null,

        @JsonNameAnnotation(name = "regular_price_text")
        val regularPriceText: String? = null,
        @JsonNameAnnotation(name = "remaining_stock_percent")
        val remainingStockPercent: Int? = null,

        @JsonNameAnnotation(name = "image_url")
        val imageUrl: MediaUrls? = null,

        @JsonNameAnnotation(name = "cta")
        val cta: String? = null,

        @JsonNameAnnotation(name = "action_url")
        val actionUrl: String? = null
    )
}
