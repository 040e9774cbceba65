/*
 * Turns a Job-returning action into a Unit action by discarding the returned Job.
 */
package app.screens

import kotlinx.coroutines.Job

class InvokeActionWrapper(private val action: () -> Job) : () -> Unit {
    override fun invoke() {
        action()
    }
}
