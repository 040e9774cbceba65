package app.screens

import kotlinx.coroutines.Job

/**
 * Invokes [action] and discards the returned job.
 */
class ActionWrapper(private val action: () -> Job) : () -> Unit {

    /**
     * The returned job is neither joined nor cancelled, so this returns as soon as action returns.
     */
    override operator fun invoke() {
        action()
    }
}
