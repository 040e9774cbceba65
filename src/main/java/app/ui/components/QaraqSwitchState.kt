/*
 * Switch settings: no callback, disabled and unscaled unless given.
 */
package app.ui.components

data class QaraqSwitchState(
    val onClick: ((Boolean) -> Unit)? = null,
    val enabled: Boolean = false,
    val scale: Float = 1.0f
)
