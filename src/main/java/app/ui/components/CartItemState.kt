/*
 * Holds what one cart row needs to draw and respond to taps: text, price, quantity, optional image
 * and details, enable flags, and callbacks that take a String.
 */
package app.ui.components

data class CartItemState(
    val title: String?,
    val subtitle: String?,
    val price: String,
    val quantity: Int,
    val offerStockId: String,
    val warningMessage: String?,
    val imageUrl: String?,
    val onAddClick: (String) -> Unit,
    val onRemoveClick: (String) -> Unit,
    val onDeleteClick: (String) -> Unit,
    val addEnable: Boolean,
    val removeEnable: Boolean,
    val deleteVisible: Boolean = true,
    val itemDetails: List<CartItemDetails>?,
    val clickOnImage: (() -> Unit)?
)
