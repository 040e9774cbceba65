/*
 * Shows a circular progress spinner, centered horizontally 40 dp below the top of a box that fills
 * the available space.
 */
package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

@Composable
fun ProgressBox(modifier: Modifier = Modifier) {
    val colors = AppTheme.colors

    // The caller's modifier is chained after fillMaxSize, so it acts within the full-size area.
    Box(Modifier.fillMaxSize().then(modifier)) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 40.dp),
            color = colors.button.default,
        )
    }
}
