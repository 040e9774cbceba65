/*
 * Handles a failed online initialisation. It first resets the coroutine state. It then runs a
 * clear-instance action and an offline-init failure handler for the exception through
 * executeSafely with true.
 */
package app.consent4

import app.di2.ServiceLocator
import com.usercentrics.sdk.errors.UsercentricsException
import sdk.InlineMessageState

class OnFailureInitializingSdkOnlineCoroutine(
        private val consentHandler: InlineMessageState,
        private val dependencies: ServiceLocator,
        private val exception: UsercentricsException
) {
    suspend fun invokeSuspend() {
        dependencies.getCoroutineState().value.reset()
        consentHandler.executeSafely(true, ClearInstanceAction.instance, OfflineInitFailureHandler(exception))
    }
}
