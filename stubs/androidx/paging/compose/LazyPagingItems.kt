// Stand-in for androidx.paging:paging-compose (served only as 3.4.0+, built for a newer Compose and paging than
// this build's; its `items(LazyPagingItems)` is in no served version): the members the app calls, written from its
// callers over paging-common's PagingDataPresenter.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

/** The items a paging flow has loaded so far, as Compose state; reading one asks the pager for the pages around it. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    // A flow shared with a replay (cachedIn) hands its last pages at once, so a list composed anew shows them.
    @Suppress("UNCHECKED_CAST")
    private val presenter: PagingDataPresenter<T> = object : PagingDataPresenter<T>(Dispatchers.Main, (flow as? SharedFlow<PagingData<T>>)?.replayCache?.firstOrNull()) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            loaded = snapshot().items
        }
    }
    private var loaded: List<T> by mutableStateOf(presenter.snapshot().items)

    val itemCount: Int get() = loaded.size

    operator fun get(index: Int): T? {
        presenter[index]
        return loaded.getOrNull(index)
    }

    fun refresh() = presenter.refresh()

    internal suspend fun collect() = flow.collectLatest { presenter.collectFrom(it) }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collect() }
    return items
}

/** One list entry per loaded item. */
fun <T : Any> LazyListScope.items(items: LazyPagingItems<T>, itemContent: @Composable LazyItemScope.(T?) -> Unit) =
    items(items.itemCount) { itemContent(items[it]) }
