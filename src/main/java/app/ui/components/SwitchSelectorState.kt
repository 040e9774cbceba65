/*
 * Holds the display data for a switch row, plus a callback that takes a Boolean. Its type defaults
 * to the first SwitchSelectorType constant.
 */
package app.ui.components

import app.widgets.IconKind

data class SwitchSelectorState(
    val pushTopicId: String? = null,
    val enabled: Boolean,
    val title: String,
    val type: SwitchSelectorType? = SwitchSelectorType.values().first(),
    val subTitle: String? = null,
    val emoji: String? = null,
    val icon: IconKind? = null,
    val pictogramUrl: String? = null,
    val onClick: (Boolean) -> Unit
)
