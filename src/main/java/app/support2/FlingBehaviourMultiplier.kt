/*
 * Delegates flings to another behavior after scaling the start velocity to 60 percent, so 1000
 * px/s becomes 600.
 */
package app.support2

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope

class FlingBehaviourMultiplier(
    private val delegate: FlingBehavior,
) : FlingBehavior {

    private val multiplier: Float = 0.6f

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        return with(delegate) { performFling(multiplier * initialVelocity) }
    }

}
