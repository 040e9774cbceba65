package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The arrow that leaves a screen: a tap runs [onClick]. The icon takes [color], else the
 * surrounding content colour.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = "Back",
            tint = if (color != Color.Unspecified) color else LocalContentColor.current,
        )
    }
}
