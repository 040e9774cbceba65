/*
 * Draws a header strip with a rounded top, a border and a background. Inside it sit the state's
 * title, then its emoji in a column that takes the remaining width, then a grabber-lines icon at
 * the far end. containerModifier styles the outer box, while modifier reaches only the icon, so
 * anything attached through modifier affects the icon alone.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.sp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

@Composable
fun Grabber(
    state: DraggableItemState,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier
) {
    // containerModifier comes first in the chain, so the size and padding it sets bound the area
    // that the clip, border and background then fill. All three use the same shape so that their
    // edges line up.
    Box(
        modifier = containerModifier
            .clip(AppTheme.dimensions.containerBottomSheetRoundedTopShape)
            .border(
                width = dimensionResource(id = R.dimen.stroke_medium),
                color = AppTheme.colors.container.border,
                shape = AppTheme.dimensions.containerBottomSheetRoundedTopShape
            )
            .background(
                color = AppTheme.colors.container.background,
                shape = AppTheme.dimensions.containerBottomSheetRoundedTopShape
            )
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One color serves the title, the emoji and the icon tint.
            val contentColor = AppTheme.colors.icon.primary
            // The explicit 24 sp fontSize overrides the size carried by the h6 style.
            Text(
                text =  state.title,
                color = contentColor,
                fontSize = 24.sp,
                style = AppTheme.typography.h6
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The weight makes this column absorb the free width, which pushes the icon to the end
            // of the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = state.emoji,
                    color = contentColor,
                    style = AppTheme.typography.h6
                )
            }
            // The caller's modifier is chained after the fixed 24 dp size and the clip, so it adds
            // only to this icon.
            Icon(
                painter = painterResource(id = R.drawable.grabber_lines),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(AppTheme.dimensions.iconShape)
                    .then(modifier),
                tint = contentColor
            )
        }
    }
}
