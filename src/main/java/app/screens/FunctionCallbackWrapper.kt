/*
 * Adapts a Job-returning callback to a Unit callback by calling it and discarding the returned
 * Job.
 */
package app.screens

import kotlinx.coroutines.Job

class FunctionCallbackWrapper(val callback: () -> Job) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
