/*
 * Builds a cached draw step that draws a tinted handle image over the content. The radius is half
 * the drawing width. The image and the colour filter are created in the cache scope and handed to
 * OverlayDrawLambda, which does the drawing.
 */
package app.ui4

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import app.selection.createHandleImage
import kotlin.jvm.internal.Lambda

class ColorFilterDrawLambda(
    val color: Color,
) : Lambda<DrawResult>(1), (CacheDrawScope) -> DrawResult {
    override fun invoke(drawBehind: CacheDrawScope): DrawResult {
        val radius = (drawBehind.size.width / 2f)
        val shader = drawBehind.createHandleImage(radius)
        // SrcIn keeps the image's shape and replaces its colour with color. Android Q and newer
        // get the blend-mode filter, and older versions get the matching PorterDuff mode.
        val colorFilter = ColorFilter(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeColorFilterHelper.BlendModeColorFilter(
            color, BlendMode.SrcIn) else PorterDuffColorFilter(color.toArgb(), BlendMode.SrcIn.toPorterDuffMode()))
        return drawBehind.onDrawWithContent(OverlayDrawLambda(radius, shader, colorFilter))
    }
}
