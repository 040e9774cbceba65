/*
 * Immutable list item data: optional title and text, an action button whose visibility must be
 * passed, and optional select, dismiss and action callbacks.
 */
package app.ui.components

import app.widgets.IconKind

data class ListItemState(
    val title: String?,
    val text: String?,
    val actionButtonTitle: String? = null,
    val actionVisible: Boolean,
    val actionIcon: IconKind? = null,
    val onClickId: String? = null,
    val dismissable: Boolean = false,
    val selected: Boolean = false,
    val selectable: Boolean = true,
    val onSelect: ((String) -> Unit)? = null,
    val onDismiss: ((String) -> Unit)? = null,
    val onAction: (() -> Unit)? = null,
)
