/*
 * Lays out chips in one horizontally scrolling row that fills the width on the theme's primary
 * background, spacing them 12 dp apart and drawing each with ShowChip in list order.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ChipState
import app.ui.components.ShowChip
import colors.AppTheme

@Composable
fun ShowChipStates(chipStates: List<ChipState>, modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the built-in width, background and scroll, so it adds
    // to them instead of coming first.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.materialColors.backgroundPrimary)
            .horizontalScroll(rememberScrollState())
            .then(modifier),
    ) {
        // The 4 dp spacers at both ends pad the edges and scroll with the chips; spacedBy also
        // separates them from the chips, so the first chip starts 16 dp in, and an empty list
        // still leaves the two spacers 12 dp apart.
        Spacer(modifier = Modifier.width(4.dp))
        chipStates.forEach {
            ShowChip(it)
        }
        Spacer(modifier = Modifier.width(4.dp))
    }
}
