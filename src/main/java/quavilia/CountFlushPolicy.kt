package quavilia

import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.Analytics

/**
 * A policy that flushes based on number of events seen after
 * a Flush has been called
 */
class CountFlushPolicy(
    maxCount: Int
) : FlushPolicy {

    /**
     * Zero or negative values fall back to 20, so maxCount 0 flushes after 20 events.
     */
    private val maxCount = if(maxCount < 1) DEFAULT_MAX_COUNT else maxCount

    private var count = 0

    override fun schedule(analytics: Analytics) {

    }

    override fun shouldFlush(): Boolean {
        // count keeps growing past maxCount until reset is called.
        return count >= maxCount
    }

    override fun onEvent(event: BaseEvent) {
        count++
    }

    override fun unschedule() {
    }

    override fun reset() {
        count = 0
    }

    companion object {
        const val DEFAULT_MAX_COUNT = 20
    }
}
