/*
 * Checks that the blog view model's query drives the posts page it requests and the load state it
 * reports. The helper starts a harness that answers /v2/posts as given and /v1/posts/kinds with
 * one kind. It gets the view model for the QBLOG tab and waits for the kinds to load. Pages are
 * loaded directly: a paging source is built from listStateFactory with the current query, then
 * loaded with a refresh, so no pager or UI is involved.
 */
package app.viewmodel2

import androidx.paging.PagingSource
import app.models.PostsDataSource
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostKind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The blog's rules: its query (search text, websites, kind) is what its posts pages ask for. */
@RunWith(RobolectricTestRunner::class)
class BlogViewModelTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    private fun blog(postsAnswer: Pair<Int, String>): BlogViewModel {
        server = AccountServerHarness { request ->
            when (request.url.encodedPath) {
                "/v2/posts" -> postsAnswer
                "/v1/posts/kinds" -> 200 to """[{"kind":"poll","localized_kind":"Polls"}]"""
                else -> 404 to "{}"
            }
        }
        // The tab reaches the view model's Koin definition as a definition parameter.
        val viewModel = server.koin.get<BlogViewModel> { parametersOf(BlogViewModel.BlogTab.QBLOG) }
        server.awaitMain { viewModel.postKindsData.value != null }
        return viewModel
    }

    private fun BlogViewModel.loadFirstPage() = runBlocking {
        // A refresh with a null key, a load size of 20 and placeholders off asks for the first
        // page.
        listStateFactory(stateData.value!!)().load(PagingSource.LoadParams.Refresh(null, 20, false))
    }

    @Test
    fun theFilterSheetsQueryAndTheKindReachThePostsPageAndARepeatedQueryIsDropped() {
        val viewModel = blog(200 to """{"posts":[{"id":"p1","title":"Vote"}],"meta":{"is_last_page":true,"total_count":1}}""")
        assertEquals(listOf("Polls"), viewModel.postKindsData.value!!.map { it.localizedKind })
        val queries = mutableListOf<PostQuery>()
        // observeForever records each value the LiveData emits, so a duplicate query that got
        // through would show in the list.
        viewModel.stateData.observeForever { queries += it }

        val query = PostQuery("coffee", listOf("QoQa" to "qoqa", "Qwine" to "qwine"), PostKind(Post.Kind.POLL, "Polls"))
        viewModel.setState(query)
        // An equal copy is set a second time; the list below holds the query only once, so equal
        // queries are dropped.
        viewModel.setState(query.copy())
        val page = viewModel.loadFirstPage() as PagingSource.LoadResult.Page

        // The default PostQuery() is delivered on observing, then the new query once.
        assertEquals(listOf(PostQuery(), query), queries)
        val url = server.sent.last { it.first.url.encodedPath == "/v2/posts" }.first.url
        assertEquals(listOf("qoqa", "qwine"), url.queryParameterValues("website_identifiers[]"))
        assertEquals("poll" to "coffee", url.queryParameter("kind") to url.queryParameter("q"))
        assertEquals(listOf("Vote"), page.data.map { it.title })
        // is_last_page true yields a null next key, which ends paging.
        assertEquals(null, page.nextKey)
        server.awaitMain { viewModel.filterData.value == PostsDataSource.PostsLoadState.DONE }
        // The count comes from the page's total_count, 1 here, once the load state has reached
        // DONE.
        assertEquals(1, viewModel.countData.value)
    }

    @Test
    fun aRefusedPostsPageIsAnErrorState() {
        val viewModel = blog(404 to "{}")

        assertTrue(viewModel.loadFirstPage() is PagingSource.LoadResult.Error)
        server.awaitMain { viewModel.filterData.value == PostsDataSource.PostsLoadState.ERROR }
        assertEquals(PostsDataSource.PostsLoadState.ERROR, viewModel.filterData.value)
    }
}
