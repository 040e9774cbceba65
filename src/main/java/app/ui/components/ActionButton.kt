/*
 * Draws a 40 dp square close button: a filled Close icon on a background in the theme's
 * slickBorder shape, which calls onClick when tapped.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.LocalColors
import colors.LocalShapes

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    containerColor: Color = LocalColors.current.background.value,
    onClick: () -> Unit
) {
    // The caller's modifier is added last, after size, background, clip and clickable. It adds to
    // those settings rather than replacing them, and the tap area is clipped to the shape.
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(containerColor, LocalShapes.current.slickBorder)
            .clip(LocalShapes.current.slickBorder)
            .clickable { onClick() }
            .then(modifier)
    ) {
        // With no content description set, accessibility services get no label for the icon.
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}
