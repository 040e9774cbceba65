package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R

/**
 * The cross that dismisses a sheet, dialog or message: a tap runs [onClick]. The icon takes [color],
 * else the surrounding content colour.
 */
@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            Icons.Filled.Close,
            contentDescription = stringResource(R.string.close_modal),
            tint = if (color != Color.Unspecified) color else LocalContentColor.current,
        )
    }
}
