/*
 * Holds a message row's optional text, MessageKind, extra modifier and optional click handler.
 */
package app.ui.components

import androidx.compose.ui.Modifier

data class WarningMessageState(
    val message: String?,
    val type: MessageKind,
    val modifier: Modifier = Modifier,
    val onClick: (() -> Unit)? = null,
)
