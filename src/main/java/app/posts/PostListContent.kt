/*
 * Fills a lazy list for one posts tab. The list gets a sticky header and a top spacer, then the
 * paged posts, an empty placeholder or a loading placeholder, and finally a bottom item. Posts or
 * the empty placeholder appear only once loadState is DONE.
 */
package app.posts

import ch.altetor.api.json.PostKind
import ch.altetor.api.json.PostPreview
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import app.models.PostsDataSource
import app.viewmodel2.BlogViewModel
import app.viewmodel2.PostQuery

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed directly as list content. index
 * is handed unchanged to every post row.
 */
public class PostListContent(
    public val pagingItems: LazyPagingItems<PostPreview>,
    public val showHeader: Boolean,
    public val postKinds: State<List<PostKind>>,
    public val listState: State<PostQuery?>,
    public val postViewModel: BlogViewModel,
    public val loadState: State<PostsDataSource.PostsLoadState?>,
    public val postActions: BlogViewModel.BlogTab,
    public val onPostClick: (PostPreview, Boolean) -> Unit,
    public val index: Int
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val query = listState
        val viewModel = postViewModel
        val header = showHeader
        val kinds = postKinds
        scope.stickyHeader { PostListHeader(header, kinds, query, viewModel) }
        scope.item(content = PostListComposables.spacerItem)
        // Any other state, including null, shows the loading item even if pages are already held.
        if (loadState.value == PostsDataSource.PostsLoadState.DONE) {
            val items = pagingItems
            if (items.itemCount == 0) {
                scope.item(content = PostListComposables.emptyItem)
            } else {
                val actions = postActions
                val onClick = onPostClick
                val itemIndex = index
                // Each row builds a PostPreviewItem and invokes it with the item scope, the row
                // position and the item read at that position.
                scope.items(items.itemCount) { PostPreviewItem(actions, items, onClick, itemIndex)(this, it, items[it]) }
            }
        } else {
            scope.item(content = PostListComposables.loadingItem)
        }
        scope.item(content = PostListComposables.bottomItem)
    }
}
