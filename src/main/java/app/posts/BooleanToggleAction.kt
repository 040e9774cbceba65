/*
 * Flips the shared Compose boolean state each time it is invoked.
 */
package app.posts

import androidx.compose.runtime.MutableState

class BooleanToggleAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
