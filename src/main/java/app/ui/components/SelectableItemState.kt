/*
 * Holds a selectable item's title, selected flag and optional select callback.
 */
package app.ui.components

data class SelectableItemState(
    val title: String,
    val selected: Boolean,
    val onSelect: Function0<Unit>?
)
