/*
 * Draws an anchor as a rounded, shadowed, clickable chip with an optional emoji before its title.
 * The AnchorState's selection flag sets the shadow strength and the test tag, and a tap calls the
 * state's onClick if one is set.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.LocalPalette
import colors.AppTheme

@Composable
fun listItem(state: AnchorState, modifier: Modifier = Modifier) {
    val selected = state.isSelected
    // Selected anchors are raised higher and cast a stronger shadow
    val elevation = if (selected) 4.dp else 2.dp
    // One color, read from the current palette, serves as both the ambient and the spot shadow.
    val shadowColor = if (selected) {
        LocalPalette.current.shadows.strong
    } else {
        LocalPalette.current.shadows.soft
    }
    // Shadow comes before clip so the shadow is drawn around the rounded shape instead of being
    // cut off; clickable comes after clip so the press ripple stays inside the corners.
    Box(
        modifier = modifier
            .shadow(elevation, AppTheme.shapes.medium, ambientColor = shadowColor, spotColor = shadowColor)
            .clip(AppTheme.shapes.medium)
            .clickable { state.onClick?.invoke() }
            .testTag("anchor_" + state.title + "_" + selected)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without an emoji the row holds only the title, with no leading spacer.
            state.emoji?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = AppTheme.colors.content.primary,
                    fontSize = 19.sp,
                    style = AppTheme.typography.title
                )
                Spacer(Modifier.width(6.dp))
            }
            Text(
                text = state.title,
                modifier = Modifier.padding(vertical = 12.dp),
                color = AppTheme.colors.content.primary,
                fontSize = 13.sp,
                style = AppTheme.typography.body
            )
        }
    }
}
