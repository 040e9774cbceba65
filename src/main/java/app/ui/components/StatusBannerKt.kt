/*
 * Draws a tappable settings row from a SwitchSelectorState: a clipped, bordered box holding a
 * leading element, a title with an optional subtitle, and a trailing control chosen by the state's
 * type. The composable keeps no toggle state of its own. Each callback it hands out calls
 * state.onClick with the negation of state.enabled, so the row, switch and checkbox only change
 * once the caller supplies a state with the new value. Border colour and width depend on type and
 * enabled together.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.alpsoft.qoqa.ui.R
import androidx.compose.material.Switch
import coil.compose.rememberAsyncImagePainter as rememberUrlPainter
import colors.LocalPalette
import colors.AppTheme

@Composable
fun StatusBannerKt(state: SwitchSelectorState, modifier: Modifier = Modifier) {
    // The outer Box takes the caller's modifier, so placement and size stay with the caller while
    // the inner Box does the drawing.
    Box(modifier = modifier) {
        val type = state.type
        val checked = state.enabled
        // A checked OUTLINED selector is outlined with a thicker accent border
        val borderColor = if (type == SwitchSelectorType.OUTLINED && checked) {
            LocalPalette.current.accent.primary
        } else {
            LocalPalette.current.neutral.border
        }
        // Example: OUTLINED and enabled gives stroke_fat with the accent colour; OUTLINED and
        // disabled, DEFAULT in either state, or a null type all fall to stroke_medium with the
        // neutral border.
        val borderWidth = if (type == SwitchSelectorType.OUTLINED && checked) {
            dimensionResource(R.dimen.stroke_fat)
        } else {
            dimensionResource(R.dimen.stroke_medium)
        }
        // Remembered per state instance; it reads state.enabled when tapped rather than the
        // captured value, and always requests the opposite of it.
        val onClick = remember(state) { { state.onClick(!state.enabled) } }
        // Clip comes before clickable, so the press ripple stays inside the rounded shape, and the
        // border uses the same shape, so the outline follows the clipped corners.
        Box(
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .border(borderWidth, borderColor, AppTheme.shapes.medium)
                .clickable(onClick = onClick)
        ) {
            // The 16dp padding sits inside the clickable box, so the padded margin is still part
            // of the tap target.
            Row(modifier = Modifier.padding(16.dp)) {
                val contentColor = AppTheme.colors.text.primary
                // Leading element: text first, then a drawable icon, then a remote pictogram
                Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                    val title = state.emoji
                    val icon = state.icon
                    val pictogramUrl = state.pictogramUrl
                    when {
                        !title.isNullOrEmpty() -> {
                            Text(
                                text = title,
                                color = contentColor,
                                fontSize = 18.sp,
                                style = AppTheme.typography.h1Headline
                            )
                            Spacer(Modifier.width(12.dp))
                        }
                        icon != null -> {
                            Icon(
                                painter = painterResource(icon.image),
                                contentDescription = null,
                                modifier = Modifier.height(24.dp).width(24.dp),
                                tint = contentColor
                            )
                            Spacer(Modifier.width(12.dp))
                        }
                        // The pictogram is loaded from its URL asynchronously by Coil and drawn in
                        // the content colour like the drawable icon.
                        pictogramUrl != null -> {
                            Icon(
                                painter = rememberUrlPainter(pictogramUrl),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = contentColor
                            )
                            Spacer(Modifier.width(12.dp))
                        }
                    }
                }
                // weight(1f) gives the text column whatever width is left after the leading
                // element, the spacer and the trailing control, so a long title wraps instead of
                // pushing the toggle out of the row.
                Box(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
                    Column {
                        Text(
                            text = state.title,
                            color = contentColor,
                            style = AppTheme.typography.body
                        )
                        val subTitle = state.subTitle
                        // Only null hides the subtitle; an empty string still adds an empty Text.
                        if (subTitle != null) {
                            Text(
                                text = subTitle,
                                color = contentColor,
                                style = AppTheme.typography.h6Title
                            )
                        }
                    }
                }
                Spacer(Modifier.width(12.dp))
                // DEFAULT ends with a switch, OUTLINED with a checkbox
                when (type) {
                    SwitchSelectorType.DEFAULT -> Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        // The value the switch reports is ignored, so toggling the switch and
                        // tapping the row both request the opposite of state.enabled.
                        val onCheckedChange = remember(state) { { _: Boolean -> state.onClick(!state.enabled) } }
                        // The switch position comes from state.enabled alone and stays put until
                        // the caller passes an updated state.
                        Switch(checked, onCheckedChange)
                    }
                    SwitchSelectorType.OUTLINED -> {
                        val onCheckedChange = remember(state) { { _: Boolean -> state.onClick(!state.enabled) } }
                        CartToggleItem(QaraqCheckboxState(checked, onCheckedChange))
                    }
                    // A null type draws no trailing control, but the 12dp spacer before it is
                    // still added.
                    null -> {}
                }
            }
        }
    }
}
