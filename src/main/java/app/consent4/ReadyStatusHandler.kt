/*
 * Splits an init result into the ready or error callback. A success reads the current ready status
 * from the required instance. A failure is wrapped in an SDK error.
 */
package app.consent4

import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException
import kotlin.jvm.internal.Lambda

class ReadyStatusHandler(
    private val onReady: (UsercentricsReadyStatus) -> Unit,
    private val onError: (UsercentricsError) -> Unit,
) : Lambda<Unit>(1), (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result.isSuccess) {
            val status = UsercentricsInitializer.requireInstance().readyStatus()
            onReady(status)
        }
        // A Result is either a success or a failure, so exactly one callback runs. The cast
        // requires the failure to be a UsercentricsException.
        result.exceptionOrNull()?.also { e ->
            onError(UsercentricsError(e as UsercentricsException))
        }
    }
}
