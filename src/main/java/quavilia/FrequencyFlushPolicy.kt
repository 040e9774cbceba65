/*
 * Flushes analytics on a fixed timer rather than in response to events, so shouldFlush is always
 * false and events are ignored. schedule starts a single coroutine, guarded by the scheduled flag,
 * and unschedule cancels it so that a later schedule can start a fresh one.
 */
package quavilia

import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A policy that flushes based on a frequency
 */
class FrequencyFlushPolicy(
    private val intervalMillis: Long
) : FlushPolicy {

    private var scheduled: Boolean = false

    private var job: Job? = null

    override fun schedule(analytics: Analytics) {
        if (!scheduled) {
            scheduled = true
            job = analytics.analyticsScope.launch(analytics.fileIODispatcher) {
                // A zero or negative interval ends the job at once without flushing, yet the
                // policy still counts as scheduled.
                if (intervalMillis <= 0) {
                    return@launch
                }
                while (isActive) {
                    // The flush runs before the first delay, so with 5000 ms the first flush is
                    // immediate and the next comes five seconds later.
                    analytics.flush()
                    delay(intervalMillis)
                }
            }
        }
    }

    override fun shouldFlush(): Boolean {
        return false
    }

    override fun onEvent(event: BaseEvent) {

    }

    override fun unschedule() {
        if (scheduled) {
            scheduled = false
            job?.cancel()
        }
    }

    override fun reset() {
    }
}
