/*
 * Fills the whole draw area with one color given as a packed Long value.
 */
package app.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ColorCanvasLambda(val color: Long) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(Color(color.toULong()))
    }
}
