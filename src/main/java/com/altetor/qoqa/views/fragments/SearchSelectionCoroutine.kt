package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import ch.altetor.api.json.Universe
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class SearchSelectionCoroutine(
    val listState: LazyListState,
    val queryState: MutableState<String?>,
    val selectedIdState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .map { page ->
                page.filter { it.key is Universe }
            }
            // The first visible universe counts as current unless it is scrolled more than halfway out
            .map { list ->
                list.firstOrNull()?.let {
                    if (list.size == 1) {
                        return@map it
                    }
                    // Example: an item of size 100 at offset -50 gives 100 <= 100, so the next
                    // universe is chosen. At offset -49 the first one stays.
                    if (it.offset <= 0 && it.size <= abs(it.offset) * 2) {
                        return@map list[1]
                    } else {
                        return@map it
                    }
                }
            }
            .map {
                (it?.key as Universe?)?.id
            }
            .filter {
                // While a query is set, only its matching id passes. Other ids are dropped until
                // that one becomes current.
                // A query for the id that is already selected is cleared, as no new id would clear it.
                if (queryState.value != null && queryState.value == selectedIdState.value) {
                    queryState.value = null
                }
                queryState.value == null || queryState.value == it
            }
            .distinctUntilChanged()
            .collect {
                selectedIdState.value = it
                // Clearing the query lets every later id through again.
                queryState.value = null
            }
    }
}
