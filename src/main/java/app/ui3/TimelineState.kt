/*
 * Immutable timeline data: a title, an image URL and events with display texts, active and last
 * flags, and an optional labelled action.
 */
package app.ui3

import androidx.compose.runtime.Stable

@Stable
data class TimelineState(
    val title: String? = null,
    val imageUrl: String? = null,
    val events: List<Events>? = null

) {
    @Stable
    data class Events(
        val description: String? = null,
        val iconSvg: String? = null,
        val name: String? = null,
        val date: String? = null,
        val active: Boolean = false,
        val isLast: Boolean = false,
        val actionText: String? = null,
        val action: (() -> Unit)? = null
    )
}
