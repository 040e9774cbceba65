/*
 * Holds a chip's label, whether it shows a dismiss cross, and its click callbacks.
 */
package app.ui.components

data class ChipState(
    val text: String,
    val dismissable: Boolean = true,
    val onSelect: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)?
)
