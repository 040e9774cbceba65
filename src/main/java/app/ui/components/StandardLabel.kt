package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import colors.AppTheme

/** The picture of an item and what a tap on it does (open it larger). */
data class ItemPreviewState(
    val imageUrl: String,
    val onClickPreview: () -> Unit,
)

/** Shows an item's picture full width, in the theme's image shape; a tap runs onClickPreview. */
@Composable
fun StandardLabel(item: ItemPreviewState, modifier: Modifier = Modifier) {
    AsyncImage(
        model = item.imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(AppTheme.shapes.image)
            .clickable(onClick = item.onClickPreview),
    )
}
