/*
 * On an exception, posts an ErrorCallbackAction carrying the stored handler and the exception to
 * the core task queue, instead of calling the handler directly.
 */
package app.consent4

import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException

class ErrorHandlerAction(
    private val parent: UsercentricsSdkImpl,
    private val onError: (UsercentricsError) -> Unit
) : (UsercentricsException) -> Unit {

    override fun invoke(error: UsercentricsException) {
        val queue = parent.core.taskQueue()
        queue.post(ErrorCallbackAction(onError, error))
    }
}
