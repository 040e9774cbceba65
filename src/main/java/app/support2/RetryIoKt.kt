package app.support2

import app.api2.parseErrors
import com.altetor.qoqa.utils.RetryException
import kotlin.random.Random
import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber

/**
 * Retries block up to times attempts. 401 and 404 are rethrown at once, and 422 is rethrown unless
 * its parsed errors include code 1337. Other failures wait, then retry. When attempts run out,
 * RetryException wraps the last failure.
 */
suspend fun <T> retryIO(
    times: Int = 15,
    initialDelay: Long = 100L,
    maxDelay: Long = 5000L,
    factor: Double = 2.0,
    block: suspend () -> T,
): T {
    var currentDelay = ((Random.nextDouble() + 1) * initialDelay).toLong().coerceIn(initialDelay, maxDelay)
    var attempt = 0
    var lastException: Exception? = null
    // one delay per attempt, growing by factor up to maxDelay
    val iterator = generateSequence {
        if (attempt++ < times) {
            // Returns the current delay, then grows it by factor, capped at maxDelay: with factor
            // 2 and maxDelay 5000, 3000 becomes 5000.
            currentDelay.also { currentDelay = minOf((it * factor).toLong(), maxDelay) }
        } else {
            null
        }
    }.iterator()
    while (iterator.hasNext()) {
        val actualDelay = iterator.next()
        try {
            return block()
        } catch (e: Exception) {
            lastException = e
            Timber.e(e)
            // A missing login is no network failure that a retry could mend: callers get it at once.
            if (e is com.altetor.qoqa.exceptions.NotConnectedException) throw e
            if (e is HttpException) {
                if (e.code() == 401 || e.code() == 404) {
                    throw e
                }
                if (e.code() == 422) {
                    // parse errors and see if we should retry
                    val errors = parseErrors(e)
                    // If the errors can't be parsed (null), the call is retried.
                    if (errors?.none { it.code == 1337 } == true) {
                        // shouldn't be retried, throw
                        throw e
                    }
                }
            }
        }
        delay(actualDelay)
    }
    throw RetryException(lastException!!)
}
