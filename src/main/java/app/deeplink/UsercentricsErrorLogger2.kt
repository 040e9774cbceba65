/*
 * Singleton callback that logs a Usercentrics error's cause and message through the error method
 * of Logger2.
 */
package app.deeplink

import com.usercentrics.sdk.errors.UsercentricsError
import logging.Logger2

object UsercentricsErrorLogger2 : Function1<UsercentricsError, Unit> {
    override fun invoke(cause: UsercentricsError) {
        Logger2.instance.e(cause.cause, cause.message)
    }
}
