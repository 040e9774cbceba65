/*
 * Sets the given MutableState flag to true on each invoke. Repeated calls leave it true.
 */
package app.screens

import androidx.compose.runtime.MutableState

internal class SetTrueAction(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        val flag = this@SetTrueAction.flag
        val value = true
        flag.value = value
    }
}
