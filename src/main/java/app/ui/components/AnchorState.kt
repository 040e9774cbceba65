/*
 * Holds an anchor's optional emoji, title, selected flag and optional click callback.
 */
package app.ui.components

public data class AnchorState(val emoji: String?, val title: String, val isSelected: Boolean, val onClick: (() -> Unit)?)
