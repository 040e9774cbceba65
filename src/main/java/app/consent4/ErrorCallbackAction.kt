/*
 * A deferred action that wraps the stored exception in a UsercentricsError and passes it to the
 * error callback when invoked.
 */
package app.consent4

import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException

class ErrorCallbackAction(private val onError: (UsercentricsError) -> Unit, private val exception: UsercentricsException) : () -> Unit {
    override operator fun invoke() {
        onError(UsercentricsError(exception))
    }
}
