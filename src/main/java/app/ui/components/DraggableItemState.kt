/*
 * Carries an item's title and emoji as one value compared field by field.
 */
package app.ui.components

data class DraggableItemState(val title: String, val emoji: String)
