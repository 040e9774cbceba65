/*
 * Renders a clickable single-row button from a StandardButtonState. The level and enabled flag
 * pick a content/background colour pair, the level and size pick the height, and an optional
 * background colour on the state replaces the pair's background. Inside a Surface the content is
 * either a centred progress spinner while loading, or an optional 24 dp icon followed by a title
 * and an optional caption subtitle. Clicks go through a remembered lambda that calls state.onClick
 * and only work while the state is enabled.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.LocalColors
import colors.LocalShapes
import colors.LocalTypography

@Composable
fun InputQaraqDialog(state: StandardButtonState, modifier: Modifier = Modifier) {
    val colorScheme = LocalColors.current
    // Pair of content color and background color for the button level (1 primary, 2 secondary, 3
    // tertiary, any other quaternary) and enabled state
    val colors = when (state.level) {
        1 -> if (state.enabled) {
            colorScheme.text.onPrimary to colorScheme.background.primary
        } else {
            colorScheme.text.disabled to colorScheme.background.neutral
        }
        2 -> if (state.enabled) {
            colorScheme.text.onSecondary to colorScheme.background.secondary
        } else {
            colorScheme.text.disabled to colorScheme.background.neutral
        }
        // Level 3 ignores enabled here; its disabled look comes only from the 0.6 opacity computed
        // below.
        3 -> colorScheme.text.primary to colorScheme.background.neutral
        else -> if (state.enabled) {
            colorScheme.text.inverse to colorScheme.background.inverse
        } else {
            colorScheme.text.disabled to colorScheme.background.neutral
        }
    }
    // Only size 2 counts as large, and any other size value gives the 40 dp height.
    val isLarge = state.size == 2
    // Level 1 large is 56 dp and other levels large are 48 dp; for example, level 2 with size 2
    // gives 48 and level 1 with size 1 gives 40.
    val buttonHeight = when (state.level) {
        1 -> if (isLarge) 56 else 40
        else -> if (isLarge) 48 else 40
    }
    val opacity = if (state.level == 3 && !state.enabled) 0.6f else 1f
    
    val shape = LocalShapes.current.xs
    val contentColor = colors.first
    // A non-null backgroundColor replaces only the background; the content colour still comes from
    // the level pair.
    val bgColor = state.backgroundColor ?: colors.second

    // Keyed on state, so the lambda is rebuilt only when the state key changes, and it reads
    // onClick from that state when tapped.
    val onClick = remember(state) { { state.onClick() } }
    
    // Clipping comes before clickable, so the touch indication stays within the xs shape; alpha is
    // applied last and fades the whole button, background included.
    Surface(
        modifier = modifier
            .height(buttonHeight.dp)
            .clip(LocalShapes.current.xs)
            .clickable(enabled = state.enabled, onClick = onClick)
            .alpha(opacity),
        shape = shape,
        color = bgColor,
    ) {
        val numberLabel = state.text
        // This is true only for a non-null icon with a non-null but blank text; a null text leaves
        // it false, so the padding stays 24 dp.
        val hasIcon = state.icon != null && numberLabel != null && numberLabel.isBlank()
        
        val paddingHorizontal = if (hasIcon) 12 else 24
        
        Box(
            modifier = Modifier
                .padding(horizontal = paddingHorizontal.dp),
        ) {
            // While loading, icon and text are not drawn at all, but taps still depend only on
            // enabled.
            if (state.loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = contentColor
                )
            } else {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val icon = state.icon
                    if (icon != null) {
                        Icon(
                            painter = painterResource(icon.image),
                            contentDescription = null,
                            modifier = Modifier.requiredHeight(24.dp).width(24.dp),
                            tint = contentColor
                        )
                    }
                    val title = state.text
                    // A null or blank title skips the whole text column, leaving just the icon if
                    // one is set.
                    if (!title.isNullOrBlank()) {
                        Column(
                            modifier = if (icon != null) Modifier.padding(start = 12.dp) else Modifier
                        ) {
                            val subtitle = state.subtitle
                            // Text is centred only when there is neither an icon nor a subtitle;
                            // otherwise it is start-aligned so the title and caption line up.
                            val textAlign =
                                if (icon == null && subtitle.isNullOrBlank()) TextAlign.Center else TextAlign.Start
                            Text(
                                text = title,
                                color = contentColor,
                                textAlign = textAlign,
                                style = LocalTypography.current.label
                            )
                            // A blank subtitle is dropped, so the column then holds only the
                            // title.
                            if (!subtitle.isNullOrBlank()) {
                                Text(
                                    text = subtitle,
                                    color = contentColor,
                                    style = LocalTypography.current.caption
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
