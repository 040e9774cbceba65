/*
 * Adapts a Job-returning action to a Unit callback and discards the Job.
 */
package app.screens

import kotlinx.coroutines.Job

class InvokeWrapperAction(
    private val action: () -> Job,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
