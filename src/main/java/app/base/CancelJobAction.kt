/*
 * Callback that cancels the job held in a shared reference, if one is set, when invoked.
 */
package app.base

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

private class CancelJobAction(val job: Ref.ObjectRef<Job?>) : Function0<Unit> {
    override fun invoke() {
        job.element?.cancel(null)
    }
}
