/*
 * Pairs an optional cart with optional cart metadata under the "cart" and "meta" keys.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartDocument(
    @Json(name = "cart")
    val cart: Cart?,
    @Json(name = "meta")
    val meta: Cart.CartMeta?
)
