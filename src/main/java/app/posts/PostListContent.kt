package app.posts

import ch.altetor.api.json.PostKind
import ch.altetor.api.json.PostPreview
import d2.a3_2
import kotlin.jvm.internal.Lambda
import app.models.PostsDataSource
import app.viewmodel2.BlogViewModel
import app.viewmodel2.PostQuery

public class PostListContent(
    public val pagingItems: l6.a_2<PostPreview>,
    public val showHeader: Boolean,
    public val postKinds: a3_2<List<PostKind>>,
    public val listState: a3_2<PostQuery>,
    public val postViewModel: BlogViewModel,
    public val loadState: a3_2<PostsDataSource.PostsLoadState>,
    public val postActions: BlogViewModel.BlogTab,
    public val onPostClick: (PostPreview, Boolean) -> Unit,
    public val index: Int
) : Lambda<Unit>(1), (t1.l0_2) -> Unit {
    /**
     * Items are added in a fixed order: header, spacer, then the empty, paged or loading content,
     * and bottomItem last.
     */
    override fun invoke(scope: t1.l0_2) {
        val query = listState
        val viewModel = postViewModel
        val header = showHeader
        val kinds = postKinds
        b0.d_2.f(
            scope,
            null,
            androidx.activity.o_2.r(1780479010, PostListHeaderContent(header, kinds, query, viewModel), true),
            3
        )
        b0.d_2.b(scope, null, PostListComposables.spacerItem, 3)
        // Paged items appear only in the DONE state. Any other load state shows loadingItem, even
        // if pagingItems already holds entries.
        if (loadState.value == PostsDataSource.PostsLoadState.DONE) {
            val items = pagingItems
            // DONE with c() returning 0 shows emptyItem instead of an empty list.
            if (items.c() == 0) {
                b0.d_2.b(scope, null, PostListComposables.emptyItem, 3)
            } else {
                val actions = postActions
                val onClick = onPostClick
                val itemIndex = index
                l6.j_2.b(
                    scope,
                    items,
                    androidx.activity.o_2.r(1785183657, PostListItemContent(actions, items, onClick, itemIndex), true)
                )
            }
        } else {
            b0.d_2.b(scope, null, PostListComposables.loadingItem, 3)
        }
        b0.d_2.b(scope, null, PostListComposables.bottomItem, 3)
    }
}
