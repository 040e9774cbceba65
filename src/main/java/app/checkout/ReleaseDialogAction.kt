package app.checkout

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Runs when the progress dialog of the announcement fetch is cancelled: the fetch job held in
 * [job] is cancelled with it.
 */
class ReleaseDialogAction(private val job: Ref.ObjectRef<Any?>) : () -> Unit {
    override fun invoke() {
        (job.element as? Job)?.cancel()
    }
}
