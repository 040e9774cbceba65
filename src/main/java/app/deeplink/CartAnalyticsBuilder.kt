/*
 * Appends one product JSON object per cart item to the caller's array builder; a null or empty
 * item list adds nothing.
 */
package app.deeplink

import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Adds one product object per cart item.
 */
class CartAnalyticsBuilder(
    private val items: List<CartItem>?,
    private val cart: Cart
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(jsonArray: JsonArrayBuilder) {
        items?.forEach { item ->
            jsonArray.add(buildJsonObject {
                put("product_id", item.bundleId)
                // The cart-wide offerBrand wins when non-null, so every item then shares that
                // name; otherwise each item's own subtitle is used.
                put("name", cart.offerBrand ?: item.subtitle)
                put("brand", item.title)
                put("variant", item.fullName)
                put("price", item.lotPrice)
                put("quantity", item.lotQuantity)
            })
        }
    }
}
