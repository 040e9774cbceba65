/*
 * Holds one filter chip's label, optional emoji, selection flag and optional click action.
 */
package app.ui.components

data class FilterState(
    @JvmField val emoji: String? = null,
    @JvmField val title: String,
    @JvmField val isSelected: Boolean,
    @JvmField val onClick: (() -> Unit)?,
)
