/*
 * Wraps a PresenceIndicator call as a (Composer, Int) lambda, using the state and size given at
 * construction.
 */
package app.posts

import androidx.compose.runtime.Composer

class ComposableCallWrapper(
    private val content: PresenceState,
    private val size: Float,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags are passed with the lowest bit
        // set.
        PresenceIndicator(content, size, composer, changedFlags or 1)
    }
}
