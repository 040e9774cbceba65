/*
 * For every upstream value, whose content is ignored, emits the whole seconds left until
 * targetTime, an epoch-millisecond time, measured from the current clock.
 */
package app.ui.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class CountdownFlow(
  upstream: Flow<Long>,
  val targetTime: Long
) : Flow<Long> {

  val upstream: Flow<Long> = upstream

  override suspend fun collect(collector: FlowCollector<Long>) {
    upstream.collect { _ ->
      val now = DateTime().millis
      // Division truncates toward zero: 2500 ms left gives 2, and -1500 ms gives -1 once the
      // target has passed.
      val remaining = (targetTime - now) / 1000 // in seconds
      collector.emit(remaining)
    }
  }
}
