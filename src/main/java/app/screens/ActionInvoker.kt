/*
 * Wraps a coroutine-launching function as a no-argument callback, discarding the returned Job.
 */
package app.screens

import kotlin.jvm.internal.Lambda

class ActionInvoker(
    private val action: () -> kotlinx.coroutines.Job,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action()
    }
}
