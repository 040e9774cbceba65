/*
 * Renders a DynamicInlineMessageState as a rounded card. The type chooses the icon and its tint,
 * an optional title is followed by the content lines, and the whole card takes taps only when the
 * state has an onClick.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

/**
 * An inline message box: the icon of its type, the title, then each content line. The state's own
 * modifier comes first and the caller's last; a message with onClick is tappable.
 */
@Composable
fun PurchaseCard(state: DynamicInlineMessageState, modifier: Modifier = Modifier) {
    // The when covers every InlineMessageIcon, so a new constant fails to compile here until it is
    // given an icon and a tint.
    val (icon, tint) = when (state.iconType) {
        InlineMessageIcon.INFO -> R.drawable.ic_info_circled to AppTheme.colors.content.primary
        InlineMessageIcon.SUCCESS -> R.drawable.ic_checked_circled to AppTheme.colors.background.success
        InlineMessageIcon.WARNING -> R.drawable.ic_warning to AppTheme.colors.background.warning
    }
    // Modifier order matters: the state's modifier wraps the background and click area, while the
    // caller's modifier is applied inside the 16 dp padding.
    Row(
        modifier = state.modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.secondary, AppTheme.shapes.card)
            .clickable(enabled = state.onClick != null) { state.onClick?.invoke() }
            .padding(16.dp)
            .then(modifier),
    ) {
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
        Column(Modifier.padding(start = 12.dp)) {
            // A null title draws no title line, and a null content list draws no lines.
            state.title?.let { Text(it, color = AppTheme.colors.content.primary, style = AppTheme.typography.subtitle) }
            state.content.orEmpty().forEach { Text(it, color = AppTheme.colors.content.primary, style = AppTheme.typography.body) }
        }
    }
}
