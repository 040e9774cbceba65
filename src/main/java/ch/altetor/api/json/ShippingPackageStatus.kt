/*
 * Lists the states a shipping package can be in, each bound to the lowercase string that Moshi
 * reads and writes for it in JSON.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as JsonNameAnnotation

public enum class ShippingPackageStatus {
    @JsonNameAnnotation(name = "in_preparation") IN_PREPARATION,
    @JsonNameAnnotation(name = "shipped") SHIPPED,
    @JsonNameAnnotation(name = "post_office_pickup") POST_OFFICE_PICKUP,
    @JsonNameAnnotation(name = "unclaimed") UNCLAIMED,
    @JsonNameAnnotation(name = "delivered") DELIVERED,
    @JsonNameAnnotation(name = "donation") DONATION,
    @JsonNameAnnotation(name = "coupons") COUPONS
}
