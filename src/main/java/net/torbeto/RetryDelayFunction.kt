package net.torbeto

import java.util.concurrent.TimeUnit
import js.j_2
import kotlin.math.pow
import `as`.d_2

class RetryDelayFunction(private val retryPolicy: RetryOnErrorFunction) :
    (Pair<Throwable, Int>) -> d_2<Throwable> {

    /** Factor to convert from seconds to milliseconds */
    private val secondInstance = 1000L

    /** Max delay for one retry */
    private val maxDelayMillis = 30000L

    /** Power exponent for exponentially increasing delay time */
    private val increase = 1.5

    override fun invoke(retry: Pair<Throwable, Int>): d_2<Throwable> {
        val (error, attempt) = retry
        // Past maxRetries no delay is scheduled and the error itself is handed on.
        return if (attempt > retryPolicy.maxRetries) d_2.c(error) else {
            // Delay is 1000 × attempt^1.5 ms, capped at 30000: attempt 1 gives 1000 ms, attempt 4
            // gives 8000 ms, attempt 10 gives 31622, which is capped to 30000.
            val delay = minOf(
                (secondInstance * (attempt.toDouble().pow(increase))).toLong(),
                maxDelayMillis
            )
            xy.a_2.a.c("Retry n#$attempt delayed by: $delay ms (${error.message})")
            val source = d_2.j(error)
            val unit = TimeUnit.MILLISECONDS
            val scheduler = us.a_2.b
            if (unit == null) {
                throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            j_2(source, Math.max(0L, delay), unit, scheduler)
        }
    }
}
