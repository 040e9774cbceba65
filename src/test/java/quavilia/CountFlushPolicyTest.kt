/*
 * Checks that CountFlushPolicy asks for a flush once its maximum count of events has arrived,
 * stops asking after reset, and falls back to twenty when given a maximum of zero.
 */
package quavilia

import com.segment.analytics.kotlin.core.TrackEvent
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CountFlushPolicyTest {

    private val event = TrackEvent(JsonObject(emptyMap()), "Order Completed")

    @Test
    fun flushesAfterMaxCountEventsUntilReset() {
        val policy = CountFlushPolicy(2)
        policy.onEvent(event)
        assertFalse(policy.shouldFlush())
        policy.onEvent(event)
        assertTrue(policy.shouldFlush())
        policy.reset()
        assertFalse(policy.shouldFlush())
    }

    @Test
    fun nonPositiveMaxCountFallsBackToTwenty() {
        val policy = CountFlushPolicy(0)
        // Nineteen events stay one short of the fallback; the twentieth turns shouldFlush true.
        repeat(19) { policy.onEvent(event) }
        assertFalse(policy.shouldFlush())
        policy.onEvent(event)
        assertTrue(policy.shouldFlush())
    }
}
