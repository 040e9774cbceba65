/*
 * Stores the new boolean in the shared MutableState before running the callback, so a callback
 * that reads that state sees the new value.
 */
package app.screens

import androidx.compose.runtime.MutableState

class BooleanStateCallback(
    private val checkedState: MutableState<Boolean>,
    private val callback: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState.value = checked
        callback.invoke()
    }
}
