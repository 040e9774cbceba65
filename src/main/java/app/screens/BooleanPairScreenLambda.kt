/*
 * Wraps highlightedRow as a composable lambda with fixed visible and enabled flags, skipping only
 * when the change bits under mask 0b1011 equal 0b0010 and the composer is skipping.
 */
package app.screens

import androidx.compose.runtime.Composer
import app.support2.highlightedRow

class BooleanPairScreenLambda(
    private val isVisible: Boolean,
    private val isEnabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if ((`$changed` and 0b1011).let{ `$dirty` -> `$dirty` == 0b0010 }
            && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else{
            highlightedRow(isVisible, isEnabled, `$composer`, 0b000)
        }
    }
}
