package lists

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/** The scroll state of a paged list of [items]. */
@Composable
fun <T : Any> rememberPagingListState(items: LazyPagingItems<T>): LazyListState = rememberLazyListState()
