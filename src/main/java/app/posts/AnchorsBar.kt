/*
 * Lays out the home list's anchors bar from an AnchorsBarState. The chips scroll inside a lazy row
 * that takes the remaining width, and a trailing settings button is drawn only when the state
 * supplies a click handler.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.listItem
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

/**
 * The anchors bar over the home list: the anchors as chips in one horizontally scrolling row, and,
 * when the state has an onSettingsClick, a settings button at the row's end.
 */
@Composable
fun AnchorsBar(state: AnchorsBarState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.primary)
            .testTag("AnchorsBar"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) measures the settings button first and gives the lazy row only the width that
        // is left. The button therefore stays in view while the chips scroll; without a button,
        // the row spans the whole bar.
        LazyRow(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // listItem draws each anchor, one chip per list entry, in list order.
            items(state.anchors) { anchor ->
                listItem(anchor)
            }
        }
        // A null onSettingsClick leaves out the button along with its icon and its accessibility
        // label.
        state.onSettingsClick?.let { onSettingsClick ->
            IconButton(onClick = onSettingsClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_settings),
                    contentDescription = stringResource(R.string.anchors_settings),
                    tint = AppTheme.colors.content.primary,
                )
            }
        }
    }
}
