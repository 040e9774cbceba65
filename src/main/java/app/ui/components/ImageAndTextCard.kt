/*
 * Draws a bordered, rounded card row from an ImageAndTextCardState. A 105 dp wide image sits on
 * the left, and a column of up to three single-line texts sits on the right. The card takes clicks
 * only when the state carries an onClick.
 */
package app.ui.components

import colors.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ImageAndTextCard(state: ImageAndTextCardState, modifier: Modifier = Modifier, ) {
    // The border is drawn before the clip, and the caller's modifier is chained last, so any
    // padding or size it adds applies inside the bordered and clipped area. When onClick is null,
    // clickable is disabled.
    Row(
        modifier = Modifier
            .border(2.dp, AppTheme.colors.village.primary, AppTheme.shapes.medium)
            .clip(AppTheme.shapes.medium)
            .fillMaxWidth()
            .clickable(enabled = state.onClick != null) { state.onClick?.invoke() }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(105.dp),
        ) {
            // The light grey background sits behind the image and stays visible wherever no image
            // is drawn.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(105.dp)
                    .background(Color.LightGray)
                    .align(Alignment.Center),
                alignment = Alignment.Center,
            )
        }
        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                end = 16.dp,
            ),
            verticalArrangement = Arrangement.SpaceAround,
        ) {
            // This spacer and the closing one each add 12 dp, giving the text column its top and
            // bottom padding.
            Spacer(modifier = Modifier.height(12.dp))
            // The label appears only when it is non-null and not blank, so an empty or
            // whitespace-only label takes no space at all.
            if (!state.label.isNullOrBlank()) {
                Text(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = state.label,
                    color = AppTheme.colors.layout.secondary,
                    maxLines = 1,
                    style = AppTheme.typography.setting5,
                )
            }
            // The title is always shown and is cut to one line with an ellipsis.
            Text(
                text = state.title,
                color = AppTheme.colors.layout.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.setting4,
            )
            if (!state.subtitle.isNullOrBlank()) {
                Text(
                    text = state.subtitle,
                    color = AppTheme.colors.layout.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.setting5,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
