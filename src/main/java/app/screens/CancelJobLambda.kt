/*
 * Cancels whatever job the shared reference holds when it is invoked; an empty reference does
 * nothing.
 */
package app.screens

import kotlin.jvm.internal.Ref

class CancelJobLambda(private val jobRef: Ref.ObjectRef<kotlinx.coroutines.Job>) : () -> Unit {
    override fun invoke() {
        val job = jobRef.element
        job?.cancel(null)
    }
}
