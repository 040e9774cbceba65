package extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

/**
 * The paged list's scroll state. While no page has arrived (no items yet) a throwaway state stands in, so the
 * position kept for the list is not reset to the top by the empty first pass.
 */
@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListState(): LazyListState {
    val state = androidx.compose.foundation.lazy.rememberLazyListState()
    return if (itemCount == 0) remember(this) { LazyListState(0, 0) } else state
}
