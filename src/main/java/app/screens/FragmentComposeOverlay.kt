package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The activity's Compose overlay for the screen [fragment] shows: it spans the full width or the
 * phone width, below the status bar when [applyTopPadding]; the screen adds nothing to it yet.
 */
@Composable
fun FragmentComposeOverlay(fragment: BaseFragment, fullWidth: Boolean, applyTopPadding: Boolean) {
    var modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier.widthIn(max = 600.dp)
    if (applyTopPadding) modifier = modifier.statusBarsPadding()
    Box(modifier)
}
