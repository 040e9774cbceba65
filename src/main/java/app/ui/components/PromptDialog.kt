/*
 * Renders a ChipState as a rounded 40dp pill showing its text. A tap on the row goes to onSelect,
 * and the row takes clicks only when onSelect is set. When the chip is dismissable, a trailing
 * cross icon calls onDismiss.
 */
package app.ui.components

import colors.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import ch.alpsoft.qoqa.ui.R

@Composable
fun PromptDialog(
    state: ChipState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the outer box, so it places the chip without changing the
    // row's background, height or padding.
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.background.secondary, AppTheme.shapes.rounded)
                .height(40.dp)
                .padding(horizontal = 12.dp)
                .clickable(enabled = state.onSelect != null) { state.onSelect?.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label uses the primary content color and label style, the same color the cross
            // icon is tinted with.
            Text(
                text = state.text,
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.label
            )
            // The spacer is added only together with the icon, so a non-dismissable chip has no
            // trailing gap after its text.
            if (state.dismissable) {
                Spacer(modifier = Modifier.width(12.dp))
                // The cross stays clickable even when onDismiss is null; the safe call then does
                // nothing.
                Icon(
                    painter = painterResource(R.drawable.ic_cross),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .clickable { state.onDismiss?.invoke() },
                    tint = AppTheme.colors.content.primary
                )
            }
        }
    }
}
