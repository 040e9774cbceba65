package app.deeplink

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Cancels whatever job the shared reference holds at call time; a null element does nothing.
 */
class JobCancelAction(private val jobRef: Ref.ObjectRef<Job?>) : () -> Unit {
  override fun invoke() {
    jobRef.element?.cancel(null)
  }
}
