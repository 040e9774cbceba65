/*
 * Picks a flow based on a boolean. When true, it emits the state's visible items and emits again
 * whenever a snapshot change alters them. Otherwise it emits a single null.
 */
package app.reorderable

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class VisibleItemsFlatMap<T>(private val state: ReorderableState<T>) {
    suspend fun transform(collector: FlowCollector<List<T>?>, value: Boolean) {
        val flow = if (value) snapshotFlow { state.visibleItems() } else flowOf(null)
        collector.emitAll(flow)
    }
}
