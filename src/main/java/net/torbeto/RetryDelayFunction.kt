/*
 * Computes the wait before each retry. Given an error and its attempt number, it fails with that
 * error once the attempt count exceeds the policy's maxRetries. Otherwise it re-emits the error
 * after attempt to the power 1.5 seconds, capped at 30 seconds.
 */
package net.torbeto

import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlin.math.pow
import io.reactivex.Flowable

class RetryDelayFunction(private val retryPolicy: RetryOnErrorFunction) :
    (Pair<Throwable, Int>) -> Flowable<Throwable> {

    /** Factor to convert from seconds to milliseconds */
    private val secondInstance = 1000L

    /** Max delay for one retry */
    private val maxDelayMillis = 30000L

    /** Power exponent for exponentially increasing delay time */
    private val increase = 1.5

    override fun invoke(retry: Pair<Throwable, Int>): Flowable<Throwable> {
        val (error, attempt) = retry
        // An attempt equal to maxRetries still gets retried, and only a higher count fails.
        return if (attempt > retryPolicy.maxRetries) Flowable.error(error) else {
            // Attempt 4 gives 1000 * 4^1.5 = 8000 ms. Attempt 10 gives about 31622 ms, which the
            // cap cuts to 30000.
            val delay = minOf(
                (secondInstance * (attempt.toDouble().pow(increase))).toLong(),
                maxDelayMillis
            )
            Timber.e("Retry n#$attempt delayed by: $delay ms (${error.message})")
            val source = Flowable.just(error)
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            if (unit == null) {
                throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            // The delayed emission runs on the computation scheduler, and the max with zero keeps
            // the delay non-negative.
            source.delay(Math.max(0L, delay), unit, scheduler)
        }
    }
}
