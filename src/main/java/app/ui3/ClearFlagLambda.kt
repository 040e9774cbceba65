/*
 * A no-argument callback that sets the given visibility state to false.
 */
package app.ui3

import androidx.compose.runtime.MutableState

class ClearFlagLambda(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
