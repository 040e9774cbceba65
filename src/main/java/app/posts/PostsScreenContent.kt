/*
 * Lays out the posts screen as a full-size column holding a lazy list of paged posts. While
 * isVisible is true, the list jumps back to its first item and onDismiss is then called.
 * PostListContent builds the list body from the paging items, the empty-filter flag, the filter
 * and search state, the actions and the click handler.
 */
package app.posts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import ch.altetor.api.json.PostKind
import ch.altetor.api.json.PostPreview
import app.viewmodel2.BlogViewModel
import app.models.PostsDataSource
import app.viewmodel2.PostQuery
import extensions.rememberLazyListState

@Composable
fun PostsScreenContent(
    viewModel: BlogViewModel,
    isVisible: State<Boolean>,
    onDismiss: () -> Unit,
    index: Int,
    previewState: State<PostQuery?>,
    kinds: State<List<PostKind>>,
    searchState: State<PostsDataSource.PostsLoadState?>,
    actions: BlogViewModel.BlogTab,
    onPreviewClick: (PostPreview, Boolean) -> Unit,
) {
  Column(modifier = Modifier.fillMaxSize()) {
    val stories = viewModel.posts.collectAsLazyPagingItems()
    val listState = stories.rememberLazyListState()
    if (isVisible.value) {
      // Because the key is Unit, the effect runs once while isVisible stays true and runs again
      // only after it turns false and then true. scrollToItem suspends, so onDismiss runs only
      // once the list is at the top.
      LaunchedEffect(Unit) {
        listState.scrollToItem(0)
        onDismiss()
      }
    }
    // A null preview query means no filter, so isEmptyFilter is false in that case. For example, a
    // query of "  " with no websites gives true.
    val data = previewState.value
    // True when a filter is set but has neither a query nor any selection
    val isEmptyFilter = data != null && data.query.isNullOrBlank() && data.websites.isEmpty()

    LazyColumn(
        state = listState,
        content =
            PostListContent(
                stories,
                isEmptyFilter,
                kinds,
                previewState,
                viewModel,
                searchState,
                actions,
                onPreviewClick,
                index,
            ),
    )
  }
}
