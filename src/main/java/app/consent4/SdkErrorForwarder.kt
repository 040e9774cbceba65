/*
 * Logs each SDK error through the config's logger before forwarding it, so the error is logged
 * even if the callback throws.
 */
package app.consent4

import com.usercentrics.sdk.errors.UsercentricsError
import kotlin.jvm.internal.Lambda

class SdkErrorForwarder(
    private val config: ConsentSdkConfig,
    private val onError: (UsercentricsError) -> Unit,
) : Lambda<Unit>(1), (UsercentricsError) -> Unit {
    override fun invoke(e: UsercentricsError) {
        config.logger.logError(e)
        onError(e)
    }
}
