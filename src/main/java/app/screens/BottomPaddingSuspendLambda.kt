/*
 * Suspend block that waits 75 ms and then scrolls the given scrollable by the padding amount, but
 * only while the shared flag is true. Clearing the flag after scrolling means one scroll each time
 * the flag is set.
 */
package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BottomPaddingSuspendLambda(
    val scope: ScrollableState,
    val bottomPadding: Float,
    val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Waits briefly, then scrolls by the padding once if still requested
        delay(75L)
        if (visibleState.value) {
            scope.scrollBy(bottomPadding)
            visibleState.value = false
        }
    }
}
