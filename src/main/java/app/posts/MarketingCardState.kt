/*
 * Describes a marketing card as a data class whose derived properties map kind, mediaUrl and
 * onDismissClick onto the names the drawing code reads. It also provides a composable that draws a
 * card from an ImageButtonState instead. render reads the state's visible flag, so hiding the card
 * removes it on the next recomposition.
 */
package app.posts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import widgets.ImageButtonState

/**
 * What a marketing card shows: kind 2 plays mediaUrl as a video, any other kind draws it as a
 * still image (PlayerContent picks by type). The card's close button calls onDismissClick; null
 * hides it.
 */
data class MarketingCardState(
    val title: String? = null,
    val subtitle: String? = null,
    val kind: Int = 1,
    val mediaUrl: String = "",
    val ratio: Float? = null,
    val thawedMediaUrl: String? = null,
    val onDismissClick: (() -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
    val lifecycle: Lifecycle? = null,
) {
    enum class Type { IMAGE, VIDEO }

    /**
     * Computed on each read from kind: the default 1, or any other value but 2, such as 3, gives
     * IMAGE.
     */
    val type: Type get() = if (kind == 2) Type.VIDEO else Type.IMAGE
    /**
     * imageModel and onClose are alternate names that return mediaUrl and onDismissClick
     * unchanged.
     */
    val imageModel: String get() = mediaUrl
    val onClose: (() -> Unit)? get() = onDismissClick

    companion object {
        /** Draws a card from a local image while it is visible; nothing once it is closed. */
        @Composable
        fun render(state: ImageButtonState, modifier: Modifier = Modifier) {
            // Returns before any layout, so a hidden card takes no space.
            if (!state.visible.value) return
            Column(modifier = modifier.fillMaxWidth().clickable(onClick = state.onClick)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = state.title,
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title,
                        modifier = Modifier.weight(1f),
                    )
                    // The close image has its own click handler, state.onClose, separate from the
                    // column's onClick.
                    Image(
                        painter = painterResource(R.drawable.close),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = state.onClose),
                    )
                }
                Text(text = state.body, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                // aspectRatio takes width over height, so the inverse of state.ratio is passed. A
                // ratio of 0.5 gives 2: an image twice as wide as it is tall, cropped to fill.
                Image(
                    painter = painterResource(state.image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth().aspectRatio(1 / state.ratio),
                )
            }
        }
    }
}
