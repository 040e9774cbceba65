/*
 * Draws a 32dp-high rounded pill holding a filled bubble icon, with the state's count shown before
 * it when the count is not null. Tapping the pill calls the state's onClick, if one is set.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.appColors
import colors.appShapes
import colors.appTypography

@Composable
public fun BubbleBadge(state: CountTagState, modifier: Modifier = Modifier) {
  // The caller's modifier goes on the outer Box, so it cannot change the pill's fixed height,
  // shape or background.
  Box(Modifier.then(modifier)) {
    val count: Int? = state.count
    // A shown count needs a little more room around it
    val contentPadding = if (count != null) 12.dp else 8.dp
    // The pill is clickable even when onClick is null, and a tap then does nothing.
    Row(
      modifier = Modifier
        .clickable { state.onClick?.invoke() }
        .height(32.dp)
        .clip(appShapes().button)
        .background(appColors().background.primary, appShapes().button)
        .padding(horizontal = contentPadding),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // With a null count only the icon is shown. For example, a count of 3 shows "3", then a 6dp
      // gap, then the icon.
      if (count != null) {
        val textColor = appColors().content.primary
        val textStyle = appTypography().caption
        Text(count.toString(), Modifier.padding(end = 6.dp), color = textColor, textAlign = TextAlign.Center, style = textStyle)
      }
      // The icon has no content description.
      Icon(painterResource(ch.alpsoft.qoqa.ui.R.drawable.ic_bubble_filled), null, Modifier.size(16.dp), appColors().content.primary)
    }
  }
}
