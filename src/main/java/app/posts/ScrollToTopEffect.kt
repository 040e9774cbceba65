/*
 * Once per entry into composition, jumps the list to its first item, then calls the optional
 * callback.
 */
package app.posts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ScrollToTopEffect(listState: LazyListState, onScrollToTop: (() -> Unit)?) {
    LaunchedEffect(Unit) {
        listState.scrollToItem(index = 0)
        onScrollToTop?.invoke()
    }
}
