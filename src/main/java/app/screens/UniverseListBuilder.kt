/*
 * Builds the reorderable universes list with a header, one item per universe in the current state,
 * then a footer.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import ch.altetor.api.json.Universe

class UniverseListBuilder(
    private val universes: MutableState<List<Universe>>,
    private val offerCallback: org.burnoutcrew.reorderable.ReorderableLazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { UniverseListHeader() }
        val list = universes.value
        // Items are keyed by id, falling back to the Universe object itself when id is null. The
        // reorder state is passed to every row.
        scope.items(list, key = { it.id ?: it }) { universe ->
            UniverseItemsContent(universe, offerCallback)
        }
        scope.item { UniverseListFooter() }
    }
}
