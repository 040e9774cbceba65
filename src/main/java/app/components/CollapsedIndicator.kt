/*
 * Draws a short rounded bar centred in a full-width row, or nothing at all.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

/** The drag handle above a bottom sheet, shown only while visible is true. */
@Composable
fun CollapsedIndicator(visible: Boolean) {
    // Returning early means a hidden handle takes up no height.
    if (!visible) return
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        // The corner radius of 2dp is half the 4dp height, so both ends of the 32dp bar are fully
        // round.
        Box(Modifier.size(width = 32.dp, height = 4.dp).background(AppTheme.colors.text.secondary, RoundedCornerShape(2.dp)))
    }
}
