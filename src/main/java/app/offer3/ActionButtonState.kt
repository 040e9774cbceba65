/*
 * Holds what ActionButton draws: an optional title, subtitle and icon, and onBackground, which
 * picks its color pair.
 */
package app.offer3

import app.widgets.IconKind

data class ActionButtonState(
    val title: String?,
    val subtitle: String?,
    val icon: IconKind?,
    val onBackground: Boolean,
) {
    // Builds a state without a subtitle.
    constructor(
        title: String?,
        icon: IconKind?,
        onBackground: Boolean,
    ) : this(title, null, icon, onBackground)
}
