/*
 * Draws an information banner from an InfoBannerState as one row: the icon on the left, then a
 * column with the message above the action label, all in the content primary colour.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppTheme

/** An information banner: icon, message and a clickable action label. */
data class InfoBannerState(
    val message: String,
    @DrawableRes val icon: Int,
    val action: String,
    val onClick: () -> Unit,
)

@Composable
fun InfoBanner(state: InfoBannerState, modifier: Modifier = Modifier) {
    /**
     * The clickable wraps the whole row, so a tap on the icon or the message calls onClick just as
     * a tap on the action label does.
     */
    Row(modifier.fillMaxWidth().clickable(onClick = state.onClick), verticalAlignment = Alignment.CenterVertically) {
        // With no content description, accessibility services skip the icon and read only the two
        // texts.
        Icon(painterResource(state.icon), contentDescription = null, tint = AppTheme.colors.content.primary)
        Column(Modifier.padding(start = 12.dp)) {
            Text(state.message, color = AppTheme.colors.content.primary)
            Text(state.action, color = AppTheme.colors.content.primary)
        }
    }
}
