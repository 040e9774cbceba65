package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import colors.AppTheme

/** One conversation row of the account's discussions: who/what, its title and last message, when, and whether it is read. */
data class ConversationItemState(
    val avatarUrl: String?,
    val date: String?,
    val label: String,
    val title: String,
    val content: String,
    val read: Boolean,
    val onClick: () -> Unit,
)

/** A conversation row; an unread one stands on the accent background with a bold title. A tap runs onClick. */
@Composable
fun ConversationItem(state: ConversationItemState) {
    val background = if (state.read) AppTheme.colors.background.secondary else AppTheme.colors.accent.secondary
    Row(Modifier.fillMaxWidth().background(background).clickable(onClick = state.onClick).padding(12.dp)) {
        AsyncImage(state.avatarUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
        Column(Modifier.padding(start = 12.dp)) {
            Text(state.label + (state.date?.let { " · $it" } ?: ""), color = AppTheme.colors.content.secondary)
            Text(state.title, color = AppTheme.colors.content.primary, fontWeight = if (state.read) null else FontWeight.Bold)
            Text(state.content, color = AppTheme.colors.content.primary, style = AppTheme.typography.body)
        }
    }
}
