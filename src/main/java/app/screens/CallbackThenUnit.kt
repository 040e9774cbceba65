/*
 * Adapts a callback that returns a Job to a Unit function, dropping the Job.
 */
package app.screens

class CallbackThenUnit(val callback: () -> kotlinx.coroutines.Job) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
