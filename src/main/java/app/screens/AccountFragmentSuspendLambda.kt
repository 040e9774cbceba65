package app.screens

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AccountFragmentSuspendLambda(
    private val scrollHolder: p1.f3_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Scrolls the content back to position 0.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Returns at once if p1.f3_2.d does not suspend; otherwise invoke resumes only when that
        // continuation is resumed.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            p1.f3_2.d(scrollHolder, 0, continuation)
        }
    }

}
