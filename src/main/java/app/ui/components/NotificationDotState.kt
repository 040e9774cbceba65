/*
 * Wraps the single Int counter of a notification dot.
 */
package app.ui.components

data class NotificationDotState(
    val counter: Int,
)
