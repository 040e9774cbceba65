/*
 * Callable that writes false to the given visibility state.
 */
package app.ui3

import androidx.compose.runtime.MutableState

class CloseDialogAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
