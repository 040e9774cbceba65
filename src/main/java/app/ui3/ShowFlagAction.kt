/*
 * A function object that sets the shared flag to true, then returns whatever outcome the result
 * state currently holds.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import coroutines.Outcome

internal class ShowFlagAction(val flag: MutableState<Boolean>, val result: MutableState<Outcome<String>>) : () -> Outcome<String> {
    override fun invoke(): Outcome<String> {
        flag.value = true
        return result.value
    }
}
