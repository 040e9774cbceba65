/*
 * Handles a failed online init by logging it and launching an offline retry on the service's
 * remote-config scope.
 */
package app.consent4

import com.usercentrics.sdk.errors.UsercentricsException
import kotlin.jvm.internal.Lambda

object OnlineInitErrorHandler : Lambda<Unit>(1), (UsercentricsException) -> Unit {
    override fun invoke(p: UsercentricsException) {
        // If either the manager or the service is absent, it returns without logging, retrying or
        // finishing init here.
        val consent = UsercentricsInitializer.manager ?: return
        val sdk = UsercentricsInitializer.service ?: return
        sdk.logger.error(
            message = "Usercentrics SDK was not able to initialize online, let's try to initialize offline",
            throwable = p,
        )
        // The coroutine receives the manager, the service and the original online error, which
        // gives the offline attempt the failure it can report.
        sdk.remoteConfig.launch(
            OnFailureInitializingSdkOnlineCoroutine(
                consent,
                sdk,
                p,
                null,
            ),
        )
    }
}
