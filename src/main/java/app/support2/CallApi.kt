package app.support2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs one API call on the IO dispatcher and returns its answer; a failure reaches the caller as thrown. */
suspend fun <T> callApi(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
