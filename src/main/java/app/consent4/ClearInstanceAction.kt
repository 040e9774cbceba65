/*
 * Reports a successful init result to the initializer when invoked.
 */
package app.consent4

import kotlin.jvm.internal.Lambda

object ClearInstanceAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        UsercentricsInitializer.onInitFinished(Result.success(Unit))
    }
}
