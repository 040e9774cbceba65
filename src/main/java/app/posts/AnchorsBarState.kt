/*
 * Holds a bar's anchors and an optional settings click callback; null means no callback.
 */
package app.posts

import app.ui.components.AnchorState

data class AnchorsBarState(
    val anchors: List<AnchorState>,
    val onSettingsClick: (() -> Unit)?
)
