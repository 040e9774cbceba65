/*
 * Renders one post as a tappable card, reading every value and callback from a CardPostState and
 * keeping no state of its own. The card has a 2:1 image area, with an optional cropped image and
 * an optional tag overlay, followed by the title, the subtitle and a footer row. The footer holds
 * the publication date and the comment count label. A tap anywhere on the card calls onClick,
 * while the comment label calls onCommentClick only when that callback is set.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import colors.AppTheme
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage

/**
 * Tappable card that presents a post's image, tag, title, subtitle, publication date and comment count.
 *
 * @param modifier Modifier applied to the outer container.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CardPost(state: CardPostState, modifier: Modifier = Modifier) {
    Box(modifier) {
        // Clipping comes first in the chain, so the background, the border and the click ripple
        // all stay inside the card shape.
        Column(
            Modifier
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.background.primary)
                .border(2.dp, AppTheme.colors.background.primary, AppTheme.shapes.card)
                .clickable { state.onClick() }
        ) {
            // The width fills the card and aspectRatio(2f) sets the height to half of it, so a
            // 320dp card gets a 160dp image area. That space is kept even when there is no image
            // or tag.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .clip(AppTheme.shapes.image)
            ) {
                if (state.imageUrl != null) {
                    // Crop scales the image to cover the whole 2:1 frame and cuts off the
                    // overflow. A null content description treats the image as decorative.
                    AsyncImage(
                        model = state.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(2f)
                            .clip(AppTheme.shapes.image)
                            .align(Alignment.Center),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                }
                // Box draws its children in order, so the tag is painted over the image, inset
                // 16dp from the top-start corner.
                if (state.tagText != null) {
                    messageAction(
                        TagState(state.tagText),
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 16.dp, top = 16.dp),
                    )
                }
            }
            Column(Modifier.padding(16.dp, 16.dp, 16.dp, 16.dp)) {
                Text(
                    state.title,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title,
                )
                Text(
                    state.subtitle,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle,
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A missing date becomes an empty string, so SpaceBetween still pushes the
                    // comment label to the end of the row. The Joda pattern gives a two-digit day,
                    // the full month name and the year.
                    Text(
                        state.publishedOn?.toString("dd MMMM y") ?: "",
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.caption,
                    )
                    // A null count is shown as zero. The count is passed twice: once to pick the
                    // plural form and once as the format argument.
                    val count = state.commentCount ?: 0
                    val commentLabel = pluralStringResource(R.plurals.number_comments, count, count)
                    Text(
                        commentLabel,
                        modifier = Modifier.clickable(enabled = state.onCommentClick != null) {
                            state.onCommentClick?.invoke()
                        },
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.link,
                    )
                }
            }
        }
    }
}
