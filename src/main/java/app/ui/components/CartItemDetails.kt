/*
 * Holds a cart item's optional quantity and detail text as strings.
 */
package app.ui.components

data class CartItemDetails(
    val quantity: String?,
    val detail: String?,
)
