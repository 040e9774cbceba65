package app.screens

import androidx.compose.foundation.ScrollState

class AccountFragmentSuspendLambda(
    private val scrollHolder: ScrollState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Scrolls the content back to position 0.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Returns at once if scrollTo does not suspend; otherwise invoke resumes when the scroll ends.
        scrollHolder.scrollTo(0)
    }

}
