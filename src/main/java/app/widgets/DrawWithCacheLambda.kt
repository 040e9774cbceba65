/*
 * Adapts the brush to drawWithCache: the cache step returns a result whose per-frame draw runs
 * ContentFrameDrawer.
 */
package app.widgets

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush

internal class DrawWithCacheLambda(val brush: Brush) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cache: CacheDrawScope) = cache.run {
        val brush = brush
        onDrawWithContent(ContentFrameDrawer(brush))
    }
}
