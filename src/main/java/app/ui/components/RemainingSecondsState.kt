/*
 * Defines a suspending function value that ignores its Long argument and only waits 100
 * milliseconds.
 */
package app.ui.components

import kotlinx.coroutines.delay

val remainingSecondsState: suspend (Long) -> Unit = {
    delay(100)
}
