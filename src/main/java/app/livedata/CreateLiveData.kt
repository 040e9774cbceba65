package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.support2.Result
import app.support2.resultLiveDataCoroutine
import kotlinx.coroutines.Dispatchers

/**
 * Loading first, then the stored rows of [databaseQuery]; a successful [networkCall] is saved with
 * [saveCallResult] (and so reaches observers through the stored rows), a failed one is emitted as
 * it is.
 */
@Suppress("UNCHECKED_CAST")
fun <T, A> createLiveData(
    databaseQuery: suspend () -> LiveData<T>,
    networkCall: suspend () -> Result<A>,
    saveCallResult: suspend (A) -> Unit
): LiveData<Result<Any>> = liveData(Dispatchers.IO) {
    resultLiveDataCoroutine(
        { databaseQuery() as LiveData<Any> },
        { networkCall() as Result<Any> },
        { saveCallResult(it as A) }
    )
}
