/*
 * Renders a tag as a fixed-height accent pill whose text taps through to the tag's onSelect
 * callback.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

@Composable
fun messageAction(state: TagState, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Background is applied before padding, so the accent fill covers the 12dp side padding.
        // Clickable comes after padding, so only the inner area reacts to touch. With onSelect
        // null the row is disabled and gives no click feedback.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.fill.accent, AppTheme.shapes.small)
                .height(32.dp)
                .padding(horizontal = 12.dp)
                .clickable(enabled = state.onSelect != null) { state.onSelect?.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text uses the on-accent content color so it stays readable against the accent fill.
            Text(
                text = state.text,
                color = AppTheme.colors.content.onAccent,
                style = AppTheme.typography.body
            )
        }
    }
}
