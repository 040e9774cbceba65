/*
 * Draws the content, then paints the brush over it with SrcAtop, so color lands only on pixels the
 * content already covers.
 */
package app.widgets

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate

internal class ContentFrameDrawer(val brush: Brush) : (ContentDrawScope) -> Unit {
    override fun invoke(draw: ContentDrawScope) = draw.run {
        drawContent()

        val brush = brush

        // gradient over the content, tilted about the center and clipped to the bounds
        clipRect(0f, 0f, size.width, size.height) {
            rotate(10.8f, center) {
                // The rect spans twice the size, starting half a size outside each edge: 100×40
                // covers (-50,-20) to (150,60), so the rotation leaves no corner bare.
                val start = Offset(-size.width / 2f, -size.height / 2f)

                drawRect(
                    brush,
                    topLeft = start,
                    size = Size(size.width * 2f, size.height * 2f),
                    blendMode = BlendMode.SrcAtop,
                )
            }
        }
    }
}
