/*
 * Renders a 40dp-tall filter chip from a FilterState: an optional emoji and the title sit in a
 * centered row, while isSelected picks both the filled-or-outlined style and the text color. Taps
 * go to state.onClick, and nothing happens when it is null.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.DesignTheme
import colors.AppTheme

@Composable
fun FilterChip(state: FilterState, modifier: Modifier = Modifier) {
  // Selected chips are filled, the others are only outlined
  val chipStyle = if (state.isSelected) {
    Modifier.background(DesignTheme.colors.background.accent, DesignTheme.shapes.chip)
  } else {
    Modifier.border(2.dp, DesignTheme.colors.background.outline, DesignTheme.shapes.chip)
  }
  // Clipping comes before clickable, so the press ripple stays inside the chip shape, and the
  // caller's modifier and then the style are applied last. The test tag joins title and selection,
  // e.g. title Sale, unselected, gives filter_Sale_false.
  Box(
    modifier = Modifier
      .height(40.dp)
      .clip(AppTheme.shapes.chip)
      .clickable { state.onClick?.invoke() }
      .testTag("filter_" + state.title + "_" + state.isSelected)
      .then(modifier.then(chipStyle))
  ) {
    Row(
      modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.Center),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // onAccent text goes with the accent fill of a selected chip, primary text with the outlined
      // one.
      val textColor = if (state.isSelected) AppTheme.colors.text.onAccent else AppTheme.colors.text.primary
      // The emoji and its 6dp gap are emitted only when emoji is non-null.
      state.emoji?.let {
        Text(it, color = textColor, fontSize = 19.sp, style = AppTheme.typography.emoji)
        Spacer(Modifier.width(6.dp))
      }
      Text(
        state.title,
        color = textColor,
        fontSize = 13.sp,
        style = AppTheme.typography.label
      )
    }
  }
}
