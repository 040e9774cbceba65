/*
 * Builds a modifier that tints a composable's drawn pixels with the theme's music gradient, either
 * animated or fixed. invoke picks the brush and hands it to DrawWithCacheLambda, which installs
 * ContentFrameDrawer to paint it over the content. Because the remember is keyed on the brush, the
 * draw lambda is rebuilt whenever the brush differs.
 */
package app.widgets

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import colors.AppTheme

class AnimatedGradientModifier(val infinite: Boolean = true) {
    operator fun invoke(modifier: Modifier) = modifier.composed {
        var brush = AppTheme.colors.music.gradient.let { spec ->
            val color0 = spec.first
            val color1 = spec.second
            run {
                if (infinite) {
                    val transition = rememberInfiniteTransition()

                    // phase moves the gradient end from 200 to 2000 px over 3000 ms and back. The
                    // 5200 ms fast-forward offset starts it 2200 ms into the first reversed pass.
                    val phase by transition.animateFloat(
                        200f, 2000f,
                        infiniteRepeatable(
                            tween(3000, easing = FastOutLinearInEasing),
                            RepeatMode.Reverse,
                            StartOffset(5200, StartOffsetType.FastForward),
                        ),
                    )

                    val colors = listOf(color0, color1)

                    Brush.linearGradient(
                        colors, start = Offset.Zero, end = Offset(phase, 0f),
                    )
                } else {
                    Brush.linearGradient(
                        .4859f to color0,
                        .8263f to color1,
                    )
                }
            }
        }

        // Alpha below 1 renders into an offscreen layer, so SrcAtop blends only against this
        // content.
        graphicsLayer(alpha = .99f)
            .drawWithCache(remember(brush) { DrawWithCacheLambda(brush) })
    }
}
