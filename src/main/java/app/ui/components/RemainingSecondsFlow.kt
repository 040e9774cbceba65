package app.ui.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clamps each value of the source flow of remaining seconds to be non-negative.
 */
class RemainingSecondsFlow(source: CountdownFlow) : Flow<Long> {

    private val source: Flow<Long> = source

    override suspend fun collect(collector: FlowCollector<Long>) {
        // A new wrapper is made for each collector, sharing no state.
        val wrapped = RemainingSecondsCollector<Long>(collector)
        source.collect(wrapped)
    }

    /**
     * Collects values and clamps each one to be non-negative.
     */
    class RemainingSecondsCollector<T>(
        private val collector: FlowCollector<Long>,
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            // Negative values are emitted as 0, e.g. -3 becomes 0; zero and positive values pass
            // through unchanged.
            collector.emit(maxOf(value, 0L))
        }
    }
}
