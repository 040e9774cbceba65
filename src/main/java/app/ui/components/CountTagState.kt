/*
 * Immutable holder for a tag's icon, optional count and optional click callback.
 */
package app.ui.components

import app.widgets.IconKind

public data class CountTagState(
    public val icon: IconKind = IconKind.BUBBLE_FILLED,
    public val count: Int?,
    public val onClick: (() -> Unit)?
)
