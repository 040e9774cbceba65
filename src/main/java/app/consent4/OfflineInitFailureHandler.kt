/*
 * Handles a failed offline init. It logs the error if a logger is reachable and then always
 * finishes init with a failure.
 */
package app.consent4

import com.usercentrics.sdk.errors.InitializationFailedException
import com.usercentrics.sdk.errors.UsercentricsException
import kotlin.jvm.internal.Lambda

class OfflineInitFailureHandler(
    private val exception: UsercentricsException,
) : Lambda<Unit>(1), (UsercentricsException) -> Unit {
    override fun invoke(e: UsercentricsException) {
        // The safe calls mean that a missing service or logger skips only the log, and the failure
        // is still reported below.
        UsercentricsInitializer.service?.logger?.error(
            message =
                "Usercentrics SDK was not able to initialize offline," +
                    " cannot initialize, please make sure the internet connection is fine and retry",
            throwable = e,
        )
        // The failure wraps the exception captured at construction, while the log above uses the
        // argument passed to invoke, and these may differ.
        UsercentricsInitializer.onInitFinished(
            result =
                Result.failure(
                    exception = InitializationFailedException(exception),
                ),
        )
    }
}
