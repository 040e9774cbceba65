/*
 * Draws an 8dp rounded track with a gradient fill whose width is the remaining percentage from a
 * GaugeState. A when block picks a start and end color by threshold, and an inner box filled with
 * that gradient is sized as a fraction of the outer track's width.
 */
package app.ui.components

import colors.UiTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Gauge(
    state: GaugeState,
    modifier: Modifier = Modifier
) {
    // Thresholds are checked from high to low: 50 or more picks the first pair, 25 up to just
    // under 50 the second, and anything lower one color used at both ends.
    val (startColor, endColor) = when {
        state.remainingPercent >= 50F -> Color(0xFF68B9C5) to
                Color(0xFF51EC91)
        state.remainingPercent >= 25F -> Color(0xFFEB008A) to
                Color(0xFFFF753B)
        else -> Color(0xFFE00080) to
                Color(0xFFE00080)
    }

    // The caller's modifier is chained after the built-in background, width and height.
    Box(
        modifier = Modifier
            .background(UiTheme.colors.surface.secondary, UiTheme.shapes.rounded)
            .fillMaxWidth()
            .height(8.dp)
            .then(modifier),
        contentAlignment = Alignment.CenterStart
    ) {
        // With zero or a negative percent no fill is drawn; otherwise the fraction is the percent
        // divided by 100, so 40 fills 0.4 of the track.
        if (state.remainingPercent > 0f) {
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(startColor, endColor)
                        ),
                        shape = UiTheme.shapes.rounded
                    )
                    .fillMaxWidth(fraction = state.remainingPercent / 100f)
                    .fillMaxHeight()
            )
        }
    }
}
