package app.support2

import kotlin.jvm.internal.Ref

/**
 * Increases the number of retries and computes new delays
 *
 * null = don't retry, otherwise delay
 */
class RetryDelayCalculator(
	val counter: Ref.IntRef,
	val maxRetries: Int,
	val delay: Ref.LongRef,
	val backoffFactor: Double,
	val maxDelay: Long
) : () -> Long? {
	override fun invoke(): Long? {
		// Counter and delay are shared refs, so state persists across calls.
		if (counter.element >= maxRetries) return null

		// Increase counter
		counter.element++

		// Increase delay and set bounds
		val result = delay.element
		delay.element = (result * backoffFactor).toLong()
		if (delay.element > maxDelay) delay.element = maxDelay

		// Delay 1000, factor 2.0, max 5000 returns 1000, 2000, 4000, 5000.
		return result
	}
}
