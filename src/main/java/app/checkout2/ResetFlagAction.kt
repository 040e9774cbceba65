/*
 * Callable that clears a shared Boolean state by setting it to false.
 */
package app.checkout2

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    val visibilityFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibilityFlag.value = false
    }
}
