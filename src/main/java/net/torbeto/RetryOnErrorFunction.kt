/*
 * Drives retryWhen by numbering each incoming error with its attempt count. Each pair goes to
 * RetryDelayFunction, which produces either a delayed re-emission or a final error, and the result
 * is then mapped through ErrorMapper.
 */
package net.torbeto

import app.adapters.ErrorMapper
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/** Handler for `retryWhen` that retries up to [maxRetries] times with a growing delay. */
class RetryOnErrorFunction(val maxRetries: Int) : Function<Flowable<Throwable>, Flowable<*>> {

    override fun apply(errors: Flowable<Throwable>): Flowable<*> {
        if (1L + 2147483646 > 2147483647L) {
            throw IllegalArgumentException("Integer overflow")
        }
        // Counts the attempts, starting at 1
        val attempts = Flowable.range(1, Int.MAX_VALUE)
        val zipper = BiFunction { error: Throwable, attempt: Int -> Pair(error, attempt) }
        val bufferSize = Flowable.bufferSize()
        // The zip pairs the n-th error with n, so the first failure is attempt 1.
        val numbered = Flowable.zip(errors, attempts, zipper, false, bufferSize)
        val delayFunction = RetryDelayFunction(this)
        // Passing this policy lets the delay function read maxRetries.
        return numbered
            .flatMap(Function<Pair<Throwable, Int>, Flowable<Throwable>> { delayFunction(it) }, false, bufferSize, bufferSize)
            .flatMap(ErrorMapper(), false, bufferSize, bufferSize)
    }
}
