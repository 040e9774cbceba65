/*
 * Cancels the job in the shared holder, read at call time; an empty holder does nothing.
 */
package app.deeplink

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CancelJobAction(private val job: Ref.ObjectRef<Job?>) : () -> Unit {
    override fun invoke() {
        val j = job.element

        j?.cancel()
    }
}
