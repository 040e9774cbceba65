/*
 * Renders a tappable full-width card row with an optional leading icon, a one-line title and
 * optional subtitle, an optional count badge and a trailing chevron. All content is read from a
 * ButtonActionListState. The icon source is either a drawable resource or an async-loaded model,
 * and a tap anywhere on the card runs the state's onClick.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import colors.AppTheme

@Composable
fun FieldSection(state: ButtonActionListState, modifier: Modifier = Modifier) {
    // Background and clip use the same card shape, and clickable comes after clip so the press
    // feedback stays inside the rounded corners. When onClick is null, a tap does nothing.
    val clickableModifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.background.card, AppTheme.shapes.card)
        .clip(AppTheme.shapes.card)
        .clickable { state.onClick?.invoke() }
    val padding = 16.dp
    // The caller's modifier is chained after the 16dp padding, so anything it adds acts inside the
    // padded card rather than around it.
    Row(
        modifier = clickableModifier.padding(padding).then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets this group take all the width left after the 12dp spacer and the 24dp
        // chevron.
        Row(modifier = Modifier.weight(1.0f), verticalAlignment = Alignment.CenterVertically) {
            val image: Any? = state.model
            val icon: Int? = state.drawable
            if (icon != null || image != null) {
                // A drawable id wins when both are set; otherwise Coil loads the model
                // asynchronously.
                val painter: Painter = if (icon != null) painterResource(icon) else rememberAsyncImagePainter(image)
                Icon(painter, null, Modifier.size(24.dp), tint = AppTheme.colors.content.strong)
                Spacer(Modifier.width(12.dp))
            }
            // The weight is fixed at 1.0.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    state.title, color = AppTheme.colors.content.strong, overflow = TextOverflow.Ellipsis,
                    maxLines = 1, style = AppTheme.typography.label,
                )
                val subtitle = state.subtitle
                // Blank subtitles, such as a single space, are skipped, so no empty caption line
                // is drawn.
                if (subtitle != null && !subtitle.isBlank()) {
                    Text(
                        subtitle, color = AppTheme.colors.content.strong, overflow = TextOverflow.Ellipsis,
                        maxLines = 1, style = AppTheme.typography.caption,
                    )
                }
            }
            val count = state.counter
            // Zero or negative counts hide the badge. A count of 7 shows as "7" in a circular pill
            // that swaps the title's text and background colors.
            if (count != null && count > 0) {
                Spacer(Modifier.width(padding))
                Text(
                    count.toString(),
                    color = AppTheme.colors.background.primary,
                    style = AppTheme.typography.caption,
                    modifier = Modifier.clip(CircleShape).background(AppTheme.colors.content.strong).padding(horizontal = 6.dp),
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The chevron is tinted with the text color.
        Icon(
            painterResource(ch.alpsoft.qoqa.ui.R.drawable.chevron_right_dark), null, Modifier.size(24.dp),
            tint = AppTheme.colors.content.strong,
        )
    }
}
