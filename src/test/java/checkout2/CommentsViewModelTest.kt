/*
 * Runs CommentsViewModel against an AccountServerHarness. The harness answers the comments path
 * from the pages queue one entry at a time, with 404 once the queue is empty, answers the
 * single-comment path with markAnswer, and answers the faq path with one entry. Tests enqueue
 * pages and set markAnswer before loading, observe uiState for the whole test, and drive each load
 * through load, which waits on the main looper for loadMore's callback. Assertions read both the
 * state and the query parameters of the list requests in commentCalls.
 */
package checkout2

import androidx.lifecycle.Observer
import app.models.AppPreferences
import app.viewmodel2.AccountServerHarness
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comments list: paging through the app's CommentsModel and API, blocked authors, sort order. */
@RunWith(RobolectricTestRunner::class)
class CommentsViewModelTest {

    /**
     * One comment resource; its content comes from the id, so id 1 gives "text 1", which the FAQ
     * test rewrites.
     */
    private fun comment(id: String, user: String) =
        """{"type":"comment","id":"$id","attributes":{"content":"text $id","user_id":"$user"}}"""

    /**
     * Wraps comments in a page; is_last_page true is what stops further requests in the first
     * test.
     */
    private fun page(last: Boolean, vararg comments: String) =
        """{"data":[${comments.joinToString(",")}],"meta":{"is_last_page":$last}}"""

    /** Answers the comments pages in turn; the rest of the app's calls get 404. */
    private val pages = ArrayDeque<Pair<Int, String>>()
    /**
     * markAnswer is declared below, but the lambda only reads it and pages when a request is
     * answered, so values set later in a test apply.
     */
    private val harness = AccountServerHarness { request ->
        when (request.url.encodedPath) {
            "/v1/comments" -> pages.removeFirstOrNull() ?: (404 to "{}")
            "/v1/comments/1" -> markAnswer
            "/v1/faq" -> 200 to """{"data":[{"type":"faq","id":"1"}]}"""
            else -> 404 to "{}"
        }
    }
    private var markAnswer = 404 to "{}"
    /**
     * Only the list requests, in sending order, so page numbers can be compared across loads.
     */
    private val commentCalls: List<Request> get() = harness.sent.map { it.first }.filter { it.url.encodedPath == "/v1/comments" }

    @After
    fun tearDown() = harness.close()

    /**
     * loadMore reports completion through its callback. awaitMain runs the main looper until then,
     * and the assert fails the test if the callback never came.
     */
    private fun CommentsViewModel.load(newer: Boolean) {
        var done = false
        loadMore(newer) { done = true }
        harness.awaitMain { done }
        assertTrue(done)
    }

    @Test
    fun pagesAreAppendedWithoutDuplicatesOrBlockedAuthorsUntilTheLastPage() {
        // The blocked ids are stored as a JSON array before the view model is made; comment 2 by
        // that author must not show.
        harness.koin.get<AppPreferences>().preferences.edit().putString("blocked_user_ids", """["troll"]""").commit()
        pages += 200 to page(false, comment("1", "ann"), comment("2", "troll"))
        pages += 200 to page(true, comment("1", "ann"), comment("3", "bob"))
        val viewModel = CommentsViewModel().apply { categoryId = "42" }
        val shown = Observer<CommentsViewModel.CommentsState> {}
        viewModel.uiState.observeForever(shown)

        // The first load gets page 1 with comments 1 and 2, and 2 is dropped for its author. The
        // second gets page 2, which repeats 1 without adding it again, adds 3, and is the last
        // page.
        viewModel.load(newer = true)
        viewModel.load(newer = true)
        // The last page was reached: no third request.
        viewModel.load(newer = true)
        // Without a parent comment there are no older pages to ask for.
        viewModel.load(newer = false)

        assertEquals(listOf("1", "3"), viewModel.uiState.value!!.comments.map { it.id })
        // Only two requests went out, for pages 1 and 2, and they carried the category as
        // commentable_id.
        assertEquals(listOf("1", "2"), commentCalls.map { it.url.queryParameter("page") })
        assertEquals("42", commentCalls.first().url.queryParameter("commentable_id"))
        assertFalse(viewModel.isLoading.value!!)
        viewModel.uiState.removeObserver(shown)
    }

    @Test
    fun aFailedPageIsAskedAgainAndTogglingTheOrderStartsOverReversed() {
        pages += 404 to "{}"
        pages += 200 to page(false, comment("1", "ann"))
        val viewModel = CommentsViewModel()
        val shown = Observer<CommentsViewModel.CommentsState> {}
        viewModel.uiState.observeForever(shown)

        // 404 ends the retries at once; the page counter stays, so page 1 is asked again.
        viewModel.load(newer = true)
        viewModel.load(newer = true)
        // Both requests asked for page 1, and the second reply supplied comment 1.
        assertEquals(listOf("1", "1"), commentCalls.map { it.url.queryParameter("page") })
        assertEquals(listOf("1"), viewModel.uiState.value!!.comments.map { it.id })
        // Before any toggle the layout is reversed.
        assertTrue(viewModel.uiState.value!!.reverseLayout)

        // Ascending order drops the loaded list and asks page 1 again, newest-last.
        viewModel.toggleSortOrder()
        // Toggling clears the list at once, before any new request.
        assertEquals(emptyList<Any>(), viewModel.uiState.value!!.comments)
        assertFalse(viewModel.uiState.value!!.reverseLayout)
        pages += 200 to page(true)
        viewModel.load(newer = true)
        assertEquals("1", commentCalls.last().url.queryParameter("page"))
        // The toggled order is sent as inverse_order=true.
        assertEquals("true", commentCalls.last().url.queryParameter("inverse_order"))
        // The first page came back empty: the empty view shows.
        assertTrue(viewModel.uiState.value!!.showEmptyView)
        viewModel.uiState.removeObserver(shown)
    }

    @Test
    fun markingACommentAsFaqReplacesItAndRefreshesTheFaqsOrShowsTheServersError() {
        harness.logIn()
        pages += 200 to page(true, comment("1", "ann"))
        // The PUT reply returns comment 1 with its content changed to "edited", which must replace
        // the loaded comment in place.
        markAnswer = 200 to """{"data":${comment("1", "ann").replace("text 1", "edited")}}"""
        val viewModel = CommentsViewModel()
        val shown = Observer<CommentsViewModel.CommentsState> {}
        viewModel.uiState.observeForever(shown)
        viewModel.load(newer = true)

        // Passing a comment id sends a PUT to that comment's path whose body must carry faq true.
        viewModel.postComment("1", null, muted = false)
        harness.awaitMain { viewModel.faqs.value != null }
        val mark = harness.sent.last { it.first.url.encodedPath == "/v1/comments/1" }
        assertEquals("PUT", mark.first.method)
        assertTrue(mark.second, mark.second.contains("\"faq\":true"))
        assertEquals("edited", viewModel.uiState.value!!.comments.single().content)
        // The refreshed FAQ list holds the single faq the harness serves.
        assertEquals(1, viewModel.faqs.value!!.size)

        // A 422 with an errors array must end in a dialog event instead.
        markAnswer = 422 to """{"errors":[{"code":1,"detail":"Not a moderator"}]}"""
        viewModel.postComment("1", null, muted = true)
        harness.awaitMain { viewModel.dialogEvents.value != null }
        assertTrue(viewModel.dialogEvents.value != null)
        viewModel.uiState.removeObserver(shown)
    }
}
