/*
 * Holds an offer's order status, opinions, order reference and stock-subscription flag, each
 * nullable and each with a default that is used when its key is missing from the JSON.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Opinion
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class OfferStatus (
    @JsonNameAnnotation(name = "status")
    val status: STATUS? = STATUS.NOT_YET_ORDERED,

    @JsonNameAnnotation(name = "opinions")
    val opinions: List<Opinion>? = emptyList(),

    @JsonNameAnnotation(name = "order_ref")
    val orderRef: String? = null,

    @JsonNameAnnotation(name = "has_stock_subscription")
    val hasStockSubscription: Boolean? = false
) {

    /**
     * Each constant is read and written as its lower-case JSON name, e.g. "pending_cart"; an
     * unlisted string maps to no constant.
     */
    enum class STATUS {
        @JsonNameAnnotation(name = "already_ordered")
        ALREADY_ORDERED,

        @JsonNameAnnotation(name = "pending_cart")
        PENDING_CART,

        @JsonNameAnnotation(name = "not_yet_ordered")
        NOT_YET_ORDERED;
    }
}
