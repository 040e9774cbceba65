package net.torbeto

import app.adapters.ErrorMapper
import ds.e_2
import js.c0_2
import js.m0_2
import `as`.d_2

/** Handler for `retryWhen` that retries up to [maxRetries] times with a growing delay. */
class RetryOnErrorFunction(val maxRetries: Int) : e_2<d_2<Throwable>, d_2<*>> {

    /**
     * Numbers each error by attempt, delays it through RetryDelayFunction, then maps it with
     * ErrorMapper.
     */
    override fun apply(errors: d_2<Throwable>): d_2<*> {
        if (1L + 2147483646 > 2147483647L) {
            throw IllegalArgumentException("Integer overflow")
        }
        // Counts the attempts, starting at 1
        val attempts = c0_2()
        val zipper = fs.a_2.a_3 { error: Throwable, attempt: Int -> Pair(error, attempt) }
        val bufferSize = d_2.D
        val sources = arrayOf<ry.a_2<*>>(errors, attempts)
        fs.b_2.c(bufferSize, "bufferSize")
        val numbered = m0_2(sources, zipper, bufferSize)
        // Passes this so the delay step reads maxRetries from the same policy.
        val delayFunction = RetryDelayFunction(this)
        return numbered
            .d(e_2<Pair<Throwable, Int>, d_2<Throwable>> { delayFunction(it) }, bufferSize, bufferSize)
            .d(ErrorMapper(), bufferSize, bufferSize)
    }
}
