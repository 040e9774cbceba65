/*
 * Draws a screen frame: a fixed 56dp toolbar built from a ToolbarState, with the caller's content
 * column below it. Both sit in one Box, and the column is padded down by the toolbar height so the
 * two never overlap. The toolbar row has an optional back button, then the title and subtitle,
 * then one trailing element. That trailing element is either a clickable icon or, only when no
 * icon is set, a StandardButton built from buttonState. The caller's modifier is chained onto the
 * toolbar row after its own styling, so it affects the toolbar and not the whole card.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.AppTheme
import ch.alpsoft.qoqa.ui.R

@Composable
fun StateCard(
    state: ToolbarState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Box stacks its children at the top-start corner, so the Column's top padding is what keeps
    // the content out from under the toolbar.
    Box {
        // Toolbar row, 56dp high; the content below is offset by the same height
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.background.primary)
                .padding(horizontal = 16.dp)
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (state.showBack) {
                // The back button is always drawn when showBack is set, but it only responds to
                // taps when action is non-null.
                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.background.secondary, AppTheme.shapes.medium)
                        .clip(AppTheme.shapes.medium)
                        .size(40.dp)
                        .clickable(enabled = state.action != null) {
                            state.action?.invoke()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_arrow_left),
                        contentDescription = null,
                        modifier = Modifier.height(24.dp).width(24.dp),
                        tint = AppTheme.colors.content.icon
                    )
                }
                // This gap exists only alongside the back button, so without one the title starts
                // right at the row's 16dp padding.
                Spacer(modifier = Modifier.width(8.dp))
            }

            Row {
                // A null or blank title is skipped. A space is appended so the subtitle reads
                // apart, e.g. title "Orders" and subtitle "(3)" show as "Orders (3)".
                state.title?.takeIf { it.isNotBlank() }?.let { i ->
                    Text(
                        i + " ",
                        color = AppTheme.colors.content.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.title
                    )
                }

                state.subtitle?.takeIf { it.isNotBlank() }?.let { i ->
                    Text(
                        i,
                        color = AppTheme.colors.content.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.subtitle
                    )
                }
            }

            // The weighted spacer takes up the leftover width and pushes the trailing element to
            // the row's end. Because the icon wins, buttonState is ignored whenever an icon is
            // set.
            state.icon?.let { i ->
                Spacer(modifier = Modifier.weight(1f))
                // Unlike the back button, this box has no background, and its click is enabled
                // only when onIconClick is non-null.
                Box(
                    modifier = Modifier
                        .clip(AppTheme.shapes.medium)
                        .size(40.dp)
                        .clickable(enabled = state.onIconClick != null) {
                            state.onIconClick?.invoke()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(i.image),
                        contentDescription = null,
                        modifier = Modifier.height(24.dp).width(24.dp),
                        tint = AppTheme.colors.content.icon
                    )
                }
            } ?: run {
                // run makes the button state the receiver, so this below passes that state to
                // StandardButton.
                state.buttonState?.run {
                    Spacer(modifier = Modifier.weight(1f))
                    StandardButton(this)
                }
            }
        }

        // Padding comes before background, so the screen colour fills only the area below the 56dp
        // toolbar strip.
        Column(
            modifier = Modifier
                .padding(top = 56.dp)
                .background(AppTheme.colors.background.screen)
                .fillMaxSize()
        ) {
            content()
        }
    }
}
