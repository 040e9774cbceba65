/*
 * Holds an offer stock item's quantity and its add and remove callbacks, which receive
 * offerStockId, along with enable flags and an extended flag.
 */
package app.ui.components

public data class QuantityModifierState(val quantity: Int, val offerStockId: String, val onAddClick: (offerStockId: String) -> Unit, val onRemoveClick: (offerStockId: String) -> Unit, val addEnable: Boolean, val removeEnable: Boolean, val extended: Boolean)
