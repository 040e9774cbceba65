/*
 * Draws one choice in a list of selectable options as a full-width bordered box with its title on
 * the left. The selected flag drives three things at once: the border thickness, the border color,
 * and whether a check mark is visible. Tapping anywhere in the row calls the state's onSelect
 * callback. The component holds no selection state itself, so the caller must update selected for
 * the visuals to change.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.ExtendedTheme
import colors.AppTheme

@Composable
fun SelectableOption(
    state: SelectableItemState,
    modifier: Modifier = Modifier,
) {
    // Selected options get the thicker stroke from dimens, so the border width grows when the
    // option is chosen.
    val strokeWidth = if (state.selected) {
        dimensionResource(R.dimen.stroke_fat)
    } else {
        dimensionResource(R.dimen.stroke_medium)
    }
    val borderColor = if (state.selected) {
        ExtendedTheme.colors.border.selected
    } else {
        ExtendedTheme.colors.border.unselected
    }
    // The same medium shape is used for clip, border and background, so all three share one
    // outline; the caller's modifier comes first and its padding falls outside the border.
    Box(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .border(strokeWidth, borderColor, AppTheme.shapes.medium)
            .background(AppTheme.colors.background.primary, AppTheme.shapes.medium)
            .fillMaxWidth()
    ) {
        // Indication is null, so taps show no ripple; a null onSelect still leaves the row
        // clickable but the tap does nothing.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) { state.onSelect?.invoke() }
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One color is shared by the title and the check icon tint so they always match.
            val contentColor = AppTheme.colors.content.primary
            Text(
                text = state.title,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                color = contentColor,
                style = AppTheme.typography.title,
            )
            // As the only weighted child in the row, this spacer takes all remaining width
            // whatever its weight value, pushing the check mark to the far end.
            Spacer(modifier = Modifier.weight(2f))
            // Check mark pops in when selected and shrinks away when deselected
            AnimatedVisibility(
                visible = state.selected,
                enter = scaleIn(
                    animationSpec = tween(durationMillis = 300, easing = CubicBezierEasing(0.2f, 0.2f, 0.2f, 2.15f)),
                    initialScale = 0f,
                ),
                exit = scaleOut(
                    animationSpec = tween(durationMillis = 200, easing = LinearEasing),
                    targetScale = 0f,
                ),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = contentColor,
                )
            }
            // Trailing gap that mirrors the title's 16 dp start padding; it stays in place while
            // the check is hidden.
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
