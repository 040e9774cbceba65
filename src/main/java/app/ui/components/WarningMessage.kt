/*
 * Draws a full-width message row: a 6 dp coloured bar, a 6 dp gap, a 24 dp icon picked by
 * MessageKind, then the optional text. The bar and icon colours come from the theme and depend on
 * both light or dark mode and the kind. The state's modifier comes first, and the parameter
 * modifier is appended after the click handling, so both apply.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppTheme
import ch.alpsoft.qoqa.ui.R

@Composable
fun WarningMessage(
    state: WarningMessageState,
    modifier: Modifier = Modifier,
) {
    // As a when expression without else, this must cover every MessageKind, so adding a kind stops
    // compilation here and in both colour tables until they handle it.
    val icon = when (state.type) {
        MessageKind.GLOBAL -> R.drawable.ic_info_alt
        MessageKind.WARNING -> R.drawable.ic_warning
        MessageKind.SUCCESS -> R.drawable.ic_checked_circled
    }

    // IntrinsicSize.Min makes the row as tall as its tallest child, so the fillMaxHeight bar
    // matches the content's height.
    Row(
        modifier = state.modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(enabled = state.onClick != null) {
                // Clickable is disabled when onClick is null, so such rows get no ripple or click
                // handling.
                state.onClick?.invoke()
            }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Either the side bar or the icon carries the colour of the message kind
        val (barColor, iconTint) = if (AppTheme.colors.isLight) {
            // Light theme example: WARNING gives a background.warning bar and a content.primary
            // icon.
            when (state.type) {
                MessageKind.GLOBAL -> AppTheme.colors.background.neutral to AppTheme.colors.content.primary
                MessageKind.WARNING -> AppTheme.colors.background.warning to AppTheme.colors.content.primary
                MessageKind.SUCCESS -> AppTheme.colors.background.success to AppTheme.colors.content.primary
            }
        } else {
            // In the dark theme the bar stays neutral and the icon takes the kind's colour; GLOBAL
            // is primary in both themes.
            when (state.type) {
                MessageKind.GLOBAL -> AppTheme.colors.background.neutral to AppTheme.colors.content.primary
                MessageKind.WARNING -> AppTheme.colors.background.neutral to AppTheme.colors.content.warning
                MessageKind.SUCCESS -> AppTheme.colors.background.neutral to AppTheme.colors.content.success
            }
        }
        // The coloured bar, 6 dp wide and stretched to the row's height.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(6.dp)
                .background(barColor),
        )
        // Gap between the bar and the icon.
        Spacer(modifier = Modifier.width(6.dp))
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconTint,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
        ) {
            // A null message leaves the column empty, so only the bar and icon show.
            state.message?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
