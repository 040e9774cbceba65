package app.screens

import app.support.u3_2
import kotlinx.coroutines.Job

/**
 * The returned Job is dropped; this function never waits for it.
 */
suspend fun searchIconCoroutine(viewModel: u3_2, onTrue: () -> Job, onFalse: () -> Job) {
    if (viewModel.j()) {
        onTrue.invoke()
    } else {
        onFalse.invoke()
    }
}
