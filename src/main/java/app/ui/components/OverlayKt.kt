/*
 * Draws two full-width 6dp strips. One is a divider in the theme's secondary background color that
 * accepts caller modifiers; the other is black, with an opacity that follows the selection flag
 * and the theme's dark mode.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.ThemeLocals

@Composable
fun TintedIcon(modifier: Modifier = Modifier) {
    // An omitted modifier means base is used instead.
    val colors = ThemeLocals.LocalColors.current
    val color = colors.background.secondary
    // The caller's modifier is appended after fill and 6 padding.
    Surface(
        Modifier.fillMaxWidth().height(6.dp).then(modifier), color = color
    ) {}
}

@Composable
fun SelectionOverlay(selected: Boolean = true) {
    val isSelected = selected
    val colors = ThemeLocals.LocalColors.current
    val dark = colors.isDark
    // Unselected gives alpha 0, so the strip is invisible but still takes its 6dp height. Selected
    // uses 0.05 on dark themes and 0.3 on light ones.
    val overlayAlpha = if (!isSelected) 0.0f else if (dark) 0.05f else 0.3f
    val color = Color.Black
    Surface(
        Modifier.fillMaxWidth().height(6.dp).alpha(overlayAlpha), color = color
    ) {}
}
