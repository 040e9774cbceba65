/*
 * Quantity control state whose add, remove and delete callbacks each receive offerStockId, with
 * flags enabling add and remove and showing delete.
 */
package app.ui.components

data class ExtendedQuantityModifierState(
    val quantity: Int,
    val offerStockId: String,
    val onAddClick: (String) -> Unit,
    val onRemoveClick: (String) -> Unit,
    val onDeleteClick: (String) -> Unit,
    val addEnable: Boolean,
    val removeEnable: Boolean,
    val deleteVisible: Boolean,
)
