/*
 * Posts a RunCallbackAction wrapping the stored callback to the core task queue each time it is
 * invoked.
 */
package app.consent4

class PostCallbackAction(
    private val parent: UsercentricsSdkImpl,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val queue = parent.core.taskQueue()
        queue.post(RunCallbackAction(callback))
    }
}
