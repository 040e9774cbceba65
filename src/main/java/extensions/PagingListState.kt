package extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

/**
 * The list state of a paged list: while no page has loaded (the list composed anew, empty), a throwaway state, so
 * that the kept one does not lose its scroll position to the empty list.
 */
@Composable
fun <T : Any> rememberPagingListState(items: LazyPagingItems<T>): LazyListState =
    if (items.itemCount == 0) remember(items) { LazyListState(0, 0) } else rememberLazyListState()
