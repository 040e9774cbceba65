/*
 * Draws a dashed line through the middle of whatever area the modifier gives it, either top to
 * bottom or left to right, in the palette's separator color unless another is passed.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import colors.AppTheme

@Composable
fun DashedLine(color: Color = AppTheme.colors.palette.separator, orientation: Orientation = Orientation.VERTICAL, modifier: Modifier = Modifier,) {
    // The Canvas fills all available space before the caller's modifier applies, so the caller's
    // size modifiers decide the drawing bounds.
    Canvas(modifier = Modifier.fillMaxSize().then(modifier)) {
        val path = Path()
        // The path runs through the center on the cross axis; for example, a vertical line in a
        // 100px-wide canvas runs at x = 50 from y = 0 to the full height.
        when (orientation) {
            Orientation.VERTICAL -> {
                path.moveTo(x = (size.width / 2), y = 0f)
                path.lineTo(x = (size.width / 2), y = size.height)
            }
            Orientation.HORIZONTAL -> {
                path.moveTo(x = 0f, y = (size.height / 2))
                path.lineTo(x = size.width, y = (size.height / 2))
            }
        }
        // The stroke is 2dp wide, with 4dp dashes and 4dp gaps starting at phase 0.
        drawPath(path = path, color = color, style = Stroke(width = 2.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()), 0f)))
    }
}
