package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws [shape]'s outline over the content as a dashed line [width] wide: dashes of [dashLength] dp
 * with gaps of [gapLength] dp (an unavailable item's border, where an available one gets a solid border).
 */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, dashLength: Int, gapLength: Int): Modifier =
    drawWithContent {
        drawContent()
        val stroke = Stroke(
            width = width.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength * density, gapLength * density)),
        )
        drawOutline(shape.createOutline(size, layoutDirection, this), color, style = stroke)
    }
