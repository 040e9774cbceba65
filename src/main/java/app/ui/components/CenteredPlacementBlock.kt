/*
 * Places one measured child at the center of its parent. It is a Function1 over PlacementScope,
 * the shape that a layout's placement block takes.
 */
package app.ui.components

import androidx.compose.ui.layout.Placeable

class CenteredPlacementBlock(
    private val placeable: Placeable,
    private val parentWidth: Int,
    private val placeableWidth: Int,
    private val parentHeight: Int,
    private val placeableHeight: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Integer division truncates, so a parent of 101 and a child of 50 gives 25. A child
        // larger than its parent gives a negative offset.
        val xCenter = (parentWidth - placeableWidth) / 2
        val yCenter = (parentHeight - placeableHeight) / 2
        with(scope) { placeable.place(xCenter, yCenter) }
    }
}
