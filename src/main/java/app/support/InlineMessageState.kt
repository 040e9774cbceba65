package app.support

import androidx.compose.ui.Modifier
import app.ui.components.InlineMessageIcon

/**
 * An inline message as InlineMessageBox draws it: an optional title, the icon kind that picks its
 * tint and icon, the modifier it is laid out with and an optional click. The consent screens'
 * content items (TitledContent's content) are inline messages too and keep the defaults.
 */
abstract class InlineMessageState {
    open val title: String? = null
    open val iconType: InlineMessageIcon = InlineMessageIcon.INFO
    open val modifier: Modifier = Modifier
    open val onClick: (() -> Unit)? = null
}
