/*
 * Draws a card at least 88 dp tall from a SushiThemeState. Its layers, drawn in order, are a
 * cropped background image, a horizontal gradient from the theme background to transparent, and
 * then the title with a narrower subtitle. In dark theme the background and text colors both
 * switch to their inverse values.
 */
package app.sushi2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import colors.AppTheme
import coil.compose.AsyncImage

@Composable
fun SushiThemeContent(
    state: SushiThemeState,
    modifier: Modifier = Modifier
) {
    // BoxWithConstraints supplies maxWidth, which places the gradient's start; the caller's
    // modifier is applied before the minimum height.
    BoxWithConstraints(
        modifier = Modifier.then(modifier)
            .defaultMinSize(minHeight = 88.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        // Drawn first so the later children lie over it; a null contentDescription marks the image
        // as decorative.
        AsyncImage(
            model = state.backgroundImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.medium),
            contentScale = ContentScale.Crop
        )
        // For example, a maxWidth of 360 dp at density 2 gives 720 px, so startX is 180 px.
        val gradientStart = with(LocalDensity.current) { maxWidth.toPx() } / 4
        // Background and text colors are chosen as one pair, so the text color always follows the
        // gradient color it sits on.
        val (backgroundColor, textColor) = if (AppTheme.colors.isDark) {
            Pair(
                AppTheme.colors.background.inverse,
                AppTheme.colors.text.inverse,
            )
        } else {
            Pair(
                AppTheme.colors.background.primary,
                AppTheme.colors.text.primary,
            )
        }
        // Solid background color over the first quarter of the width, then fading out to the right
        Column(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            backgroundColor,
                            Color(0)
                        ),
                        startX = gradientStart
                    ),
                    shape = AppTheme.shapes.medium
                )
        ) {
        }
        // Drawn last so the text sits above both the image and the gradient, inset 16 dp
        // horizontally and 8 dp vertically.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = state.title,
                color = textColor,
                style = AppTheme.typography.title
            )
            // The subtitle is limited to 66% of the padded width; for example, 300 dp of content
            // width gives 198 dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth(
                        fraction = 0.66f
                    )
                    .padding(
                        top = 2.dp
                    )
            ) {
                Text(
                    text = state.subtitle,
                    color = textColor,
                    style = AppTheme.typography.subtitle
                )
            }
        }
    }
}
