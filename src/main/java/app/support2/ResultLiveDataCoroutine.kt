package app.support2

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import logging.Logger2

/**
 * Emits loading, links the result to the DB source, then performs the fetch and saves or reports its result.
 */
suspend fun LiveDataScope<Result<Any>>.resultLiveDataCoroutine(
	loadFromDb: suspend () -> LiveData<Any>,
	fetch: suspend () -> Result<Any>,
	saveCallResult: suspend (Any) -> Unit
) {
	try {
		emit(ResultLoading())

		// Begin linking the ResultLiveData to our source DB
		val mapper = loadFromDb().map(ResultMapper()::apply)
		// Attached before fetching so saved data reaches observers through this source.
		emitSource(mapper)

		// Perform the api-call
		when (val apiResponse = fetch()) {
			is ResultSuccess -> {
				// If it's successful, save the retrieved data to the DB
				saveCallResult(apiResponse.data)

				// Note that, as soon as the data is saved into the DB, the ResultLiveData emits the new data
			}
			is ResultError -> {
				// If it's a failure, emit the ResultError, then attach the source again
				emit(apiResponse)
				// Emitting a value detaches the source, so it is attached again.
				emitSource(mapper)
			}
			else -> return // We do nothing on ResultLoading
		}
	} catch (ex: Exception) {
		// Any failure is only logged; no error is emitted.
		Logger2.e(ex, "Crashed in resultLiveData coroutine")
	}
}
