/*
 * Shows a 24 dp vertical-dots icon centered in a box that forwards taps to onClick.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

@Composable
fun MoreOptionsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clickable comes before the caller's modifier, so any padding or size passed in also becomes
    // part of the tappable area.
    Box(
        modifier = Modifier
            .clickable {
                onClick.invoke()
             }
            .then(modifier),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.vertical_dots),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = AppTheme.colors.icon.primary
        )
    }
}
