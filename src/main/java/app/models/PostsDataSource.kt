/*
 * Pages blog posts for the Paging library, fetching 20 per page from the API either as the general
 * blog list or as the bookmarks list, depending on the tab. Each load reports its progress into
 * the shared state LiveData and the total post count into postsCount. Pages of the bookmarks tab
 * also write every returned post into the local bookmark store as bookmarked.
 */
package app.models

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.database2.CartService
import app.entity.PostStatusEntity
import app.support2.retryIO
import app.viewmodel2.BlogViewModel.BlogTab
import app.viewmodel2.PostQuery
import ch.altetor.api.json.PostPreview
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PostsDataSource(
    private val query: PostQuery,
    private val postsCount: MutableLiveData<Int>,
    private val state: MutableLiveData<PostsLoadState>,
    private val type: BlogTab,
    private val searchText: String?,
    private val apiClient: ApiService,
    private val languageModel: LanguageModel
) : PagingSource<Int, PostPreview>(), KoinComponent {

    /**
     * Only the first page posts LOADING, but every successful page posts DONE and every failed one
     * posts ERROR.
     */
    enum class PostsLoadState {
        DONE, LOADING, ERROR
    }

    /**
     * Resolved through Koin on first use, so only loads that need it trigger the lookup.
     */
    private val bookmarkStore by lazy {
        this.get<CartService>()
    }

    // Key of the page closest to the anchor position
    override fun getRefreshKey(state: PagingState<Int, PostPreview>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // With a previous key of 2 the refresh key is 3; when the previous key is null and the
            // next key is 2, it is 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostPreview> {
        // A null key means the initial load, which starts at page 1.
        val page = params.key ?: 1
        if (page == 1) {
            state.postValue(PostsLoadState.LOADING)
        }

        val res = try {
            retryIO {
                when (type) {
                    // Website filters are passed as the second element of each pair, and the kind
                    // as its lowercased name, or null when unset.
                    BlogTab.QBLOG -> apiClient.getPosts(
                        languageModel.currentLanguage,
                        page,
                        20,
                        query.websites.map { it.second }.toTypedArray(),
                        query.kind?.kind?.name?.lowercase(),
                        query.query
                    )
                    BlogTab.BOOKMARKS -> {
                        val bookmarks = apiClient.getWhishListBookmark(
                            searchText ?: "",
                            languageModel.currentLanguage,
                            page,
                            20,
                            query.websites.map { it.second }.toTypedArray(),
                            query.kind?.kind?.name?.lowercase(),
                            query.query
                        )
                        // Posts without an id are skipped; the rest are stored as bookmarked
                        // before the page is returned.
                        bookmarkStore.addToCart(bookmarks.posts?.mapNotNull {
                            val id = it.id ?: return@mapNotNull null
                            PostStatusEntity(true, id)
                        }.orEmpty())
                        bookmarks
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the request ends this load with an error result instead of
            // propagating.
            state.postValue(PostsLoadState.ERROR)
            return LoadResult.Error(e)
        }

        // The count is only updated when the response carries a total.
        res.meta?.totalCount?.let {
            postsCount.postValue(it.toInt())
        }

        state.postValue(PostsLoadState.DONE)

        // Page 1 has no previous key, while page 3 gets 2; the next key is null only when the API
        // flags the last page, so a missing meta still allows another page.
        return LoadResult.Page(
            res.posts.orEmpty(),
            if (page - 1 < 1) null else page - 1,
            if (res.meta?.isLastPage == true) null else page + 1
        )
    }
}
