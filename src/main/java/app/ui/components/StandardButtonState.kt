package app.ui.components

import androidx.compose.ui.graphics.Color
import app.widgets.IconKind

/**
 * What a StandardButton shows: its text, an optional leading and trailing icon, whether it can be
 * pressed, its level (1 primary, 2 secondary, 3 tertiary), its size (0 default, 1 small, 2 large)
 * and whether it shows a spinner instead of its text; a subtitle under the text and a background colour
 * replacing the level's are optional.
 */
data class StandardButtonState(
    val text: String?,
    val icon: IconKind? = null,
    val enabled: Boolean = true,
    val level: Int = 1,
    val size: Int = 0,
    val endIcon: IconKind? = null,
    val loading: Boolean = false,
    val onClick: () -> Unit,
    val subtitle: String? = null,
    val backgroundColor: Color? = null,
)
