/*
 * Callback that cancels the holder's job; an empty holder makes it a no-op.
 */
package app.deeplink

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class CancelPendingJobAction(private val jobHolder: Ref.ObjectRef<Job?>) : Function0<Unit> {
    override fun invoke() {
        jobHolder.element?.cancel()
    }
}
