/*
 * Cancels whatever job the shared reference holds; an empty reference does nothing.
 */
package app.models

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class JobCancelAction(private val jobRef: Ref.ObjectRef<Job>) : Function0<Unit> {
    override fun invoke() {
        jobRef.element?.cancel(null)
    }
}
