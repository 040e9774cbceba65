package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** A dashed outline of [width] in [color] along [shape], over the content: dashes [on] long, gaps [off] long. */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, on: Dp, off: Dp): Modifier = drawWithContent {
    drawContent()
    val dashes = PathEffect.dashPathEffect(floatArrayOf(on.toPx(), off.toPx()))
    drawOutline(shape.createOutline(size, layoutDirection, this), color, style = Stroke(width.toPx(), pathEffect = dashes))
}
