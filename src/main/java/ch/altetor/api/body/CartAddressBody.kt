/*
 * Moshi-serializable request body that nests a cart's email, device identifier and address choice
 * under one "cart" key.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartAddressBody(
    @Json(name = "cart") val cart: Cart
) {
    /**
     * Both address fields may be null and reuse SaveAddressBody.AddressBody under the
     * "*_attributes" keys.
     */
    @JsonClass(generateAdapter = true)
    data class Cart(
        @Json(name = "email") val email: String,
        @Json(name = "device_identifier") val deviceIdentifier: String,
        @Json(name = "same_address") val sameAddress: Boolean,
        @Json(name = "shipping_attributes") val shippingAddress: SaveAddressBody.AddressBody?,
        @Json(name = "billing_attributes") val billingAddress: SaveAddressBody.AddressBody?
    )
}
