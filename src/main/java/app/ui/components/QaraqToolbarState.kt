/*
 * Immutable toolbar data: title, optional subtitle, icon and button, back shown by default, and an
 * action that must be passed, possibly null.
 */
package app.ui.components

import app.widgets.IconKind

data class QaraqToolbarState(
    val title: String?,
    val subtitle: String? = null,
    val showBack: Boolean = true,
    val icon: IconKind? = null,
    val onIconClick: (() -> Unit)? = null,
    val buttonText: String? = null,
    val buttonState: StandardButtonState? = null,
    val action: (() -> Any?)?
)
