package app.ui3

import androidx.compose.foundation.ScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import colors.AppTheme

/**
 * The bottom edge of a fullscreen screen (RegisterScreen in DisplayMode.FULLSCREEN): a separator
 * line while the screen's scroll state can still scroll further; nothing without a scroll state.
 */
@Composable
fun FullscreenOverlay(scrollState: ScrollState?) {
    if (scrollState != null && scrollState.canScrollForward) {
        Divider(color = AppTheme.colors.border.secondary)
    }
}
