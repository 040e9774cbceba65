/*
 * Draws the rule as an empty Box: its height sets the thickness, its background the theme's
 * divider colour.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

/** A full-width 1 dp rule separating two sections of a screen. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    // Caller modifiers come first, so their padding wraps the size and colour set here.
    Box(modifier.fillMaxWidth().height(1.dp).background(AppTheme.colors.background.divider))
}
