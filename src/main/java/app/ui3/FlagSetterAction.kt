/*
 * Sets the held flag to true, then returns whatever result the second state currently holds, as a
 * callable function object.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import coroutines.ResultHolder

class FlagSetterAction(
    val flagState: MutableState<Boolean>,
    val resultState: MutableState<ResultHolder<String>>,
) : () -> ResultHolder<String> {
    override fun invoke(): ResultHolder<String> {
        flagState.value = true
        return resultState.value
    }
}
