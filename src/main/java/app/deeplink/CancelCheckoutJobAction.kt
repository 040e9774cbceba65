/*
 * Cancels the job in the shared holder, if one has been stored.
 */
package app.deeplink

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class CancelCheckoutJobAction(private val jobHolder: Ref.ObjectRef<Job?>) : Function0<Unit> {
    override fun invoke() {
        jobHolder.element?.cancel()
    }
}
