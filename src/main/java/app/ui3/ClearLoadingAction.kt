/*
 * Callable that sets the given loading state back to false.
 */
package app.ui3

import androidx.compose.runtime.MutableState

class ClearLoadingAction(private val loading: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        loading.value = false
    }
}
