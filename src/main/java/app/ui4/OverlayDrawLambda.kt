/*
 * Draws the content first and the tinted image on top, so the image is never covered by the
 * content. The canvas is saved before the transforms and restored afterwards, so they do not
 * affect later drawing.
 */
package app.ui4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Lambda

class OverlayDrawLambda(
    val radius: Float,
    val shader: ImageBitmap,
    val colorFilter: ColorFilter,
) : Lambda<Unit>(1), (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val ctx = drawScope.drawContext
        val state = ctx.size
        ctx.canvas.save()
        val currentRadius = this.radius

        // Shift by the radius and turn the image by 45 degrees around the origin.
        ctx.transform.translate(currentRadius, 0f)
        ctx.transform.rotate(45f, Offset.Zero)

        drawScope.drawImage(shader, colorFilter = colorFilter)

        ctx.canvas.restore()
        // Puts back the draw context size that was read before the image was drawn.
        ctx.size = state
    }
}
