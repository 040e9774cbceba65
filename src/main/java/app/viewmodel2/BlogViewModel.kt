/*
 * Holds the blog screen's post query and turns each new query into a paged stream of posts.
 * setState stores a query only when it differs from the last one, then pushes it into stateData.
 * The mediator maps each query to a data-source factory through listStateFactory. stateFlow
 * carries those factories, and posts restarts a Pager for the latest one, caching pages in
 * viewModelScope. Every data source built gets countData, filterData and the tab. Init sets a
 * default query and starts the websites and post-kinds fetches.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.models.LanguageModel
import app.models.PostsDataSource
import app.models.PostsRepository
import app.models.UserModel
import app.models.WebsitesRepository
import app.misc.toFlowState
import ch.altetor.api.json.PostKind
import ch.altetor.api.json.Website
import kotlinx.coroutines.launch
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest

class BlogViewModel(
    private val userRepository: UserModel,
    private val apiService: ApiService,
    private val languageModel: LanguageModel,
    val websiteRepository: WebsitesRepository,
    val postsRepository: PostsRepository,
    val tab: BlogTab
) : ViewModel() {

    /**
     * The last accepted query, kept apart from stateData so that setState can drop a query that
     * equals it; it starts null, so the first query always passes.
     */
    private var state: PostQuery? = null
    val stateData = MutableLiveData<PostQuery>()
    val countData = MutableLiveData<Int>()
    val filterData = MutableLiveData<PostsDataSource.PostsLoadState>()
    val websitesData = MutableLiveData<List<Website>>()
    val postKindsData = MutableLiveData<List<PostKind>>()

    // maps every new query to the factory of its data source
    private val mediator = MediatorLiveData<() -> PostsDataSource>().apply {
        addSource(stateData) {
            // Each new query replaces the factory, and the Pager calls it to build a fresh
            // PostsDataSource whenever it needs one.
            value = listStateFactory(it)
        }
    }

    val stateFlow = mediator.toFlowState()

    /** The posts of the current query, paged from the data source its factory builds. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val posts = stateFlow.flatMapLatest { Pager(PagingConfig(pageSize = 20), pagingSourceFactory = it).flow }.cachedIn(viewModelScope)

    /** Whether the filter sheet is open; the screen's filter button opens it and the sheet closes it. */
    val filtersOpen = MutableLiveData(false)

    fun onToggle(open: Boolean) {
        filtersOpen.value = open
    }

    /**
     * The default query is set first, so stateData and the pager already have a query while the
     * websites and post kinds are still loading.
     */
    init {
        // set default
        setState(PostQuery(null, emptyList(), null))

        // launch data fetches
        viewModelScope.launch(block = BlogWebsitesFetchLambda(this@BlogViewModel))
        // The post-kinds fetch runs in its own coroutine, so it neither waits for the websites
        // fetch nor blocks it.
        viewModelScope.launch { FetchPostsKindsContinuation(this@BlogViewModel)() }
    }

    /**
     * This assigns LiveData.value, which must happen on the main thread, and viewModelScope runs
     * there by default.
     */
    private suspend fun fetchPostsKinds() {
        postKindsData.value = postsRepository.getPostKinds()
    }

    /**
     * Equal queries are ignored, so repeating a filter choice builds no new pager and no reload
     * happens.
     */
    fun setState(query: PostQuery) {
        if (query != state) {
            state = query
            stateData.value = query
        }
    }

    /**
     * Returns a lambda rather than a data source, so the authorization header is read each time a
     * source is built, not when the query was set.
     */
    fun listStateFactory(input: PostQuery) = {
        val hasMoreResults = countData
        val loading = filterData
        val tab = tab
        val authorizationHeader = userRepository.getAuthorizationHeader()

        PostsDataSource(
            input,
            hasMoreResults,
            loading,
            tab,
            authorizationHeader,
            apiService,
            languageModel
        )
    }

    /**
     * Passed into every data source, so one view model type can serve both lists.
     */
    enum class BlogTab {
        QBLOG,
        BOOKMARKS
    }
}
