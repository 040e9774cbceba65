package quavilia

import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.Analytics

/**
 * Common API for FlushPolicies
 */
interface FlushPolicy {

    /**
     * Schedule the flush policy
     */
    fun schedule(analytics: Analytics)

    /**
     * Accessor to determine if a flush should occur
     */
    fun shouldFlush(): Boolean

    /**
     * Listen for event calls in case the policy needs to
     * decide to flush (ex: CountFlushPolicy)
     */
    fun onEvent(event: BaseEvent)

    /**
     * Unschedule the flush policy
     */
    fun unschedule()

    /**
     * Reset policy state and prepare for next flush checks
     */
    fun reset()

}
