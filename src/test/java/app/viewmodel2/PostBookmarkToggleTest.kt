/*
 * Toggles a post's bookmark twice through PostBookmarkToggle on a PostLikeViewModel for post 7. It
 * checks the status flag after each call and the bookmark requests, a POST then a DELETE. The
 * first of these carries the post id and the token stored before the view model is built. The
 * harness answers the bookmark path with 204, and Koin is stopped after the test.
 */
package app.viewmodel2

import app.models.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostBookmarkToggleTest {

    private lateinit var server: AccountServerHarness
    /**
     * Only requests on the bookmarks path, in the order they were sent.
     */
    private val bookmarkCalls get() = server.sent.map { it.first }.filter { it.url.encodedPath == "/v2/users/me/bookmarks" }

    /** The app's modules, signed in with [token]; the shared client answers the bookmark calls with 204, anything else with 404. */
    private fun startViewModel(token: String?): PostLikeViewModel {
        server = AccountServerHarness { if (it.url.encodedPath == "/v2/users/me/bookmarks") 204 to "" else 404 to "" }
        // A null token leaves the preferences untouched.
        token?.let { server.koin.get<AppPreferences>().setTokenUrl(it) }
        return PostLikeViewModel("7", true, server.koin.get(), server.koin.get())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bookmarkIsAddedThenRemoved() {
        val viewModel = startViewModel("abc")

        // Each call flips the current bookmark state, so the second call undoes the first.
        runBlocking { PostBookmarkToggle(viewModel)() }
        assertEquals(true, viewModel.statusState.value?.bookmarked)
        runBlocking { PostBookmarkToggle(viewModel)() }
        assertEquals(false, viewModel.statusState.value?.bookmarked)

        assertEquals(listOf("POST", "DELETE"), bookmarkCalls.map { it.method })
        assertEquals("7", bookmarkCalls.first().url.queryParameter("post_id"))
        assertEquals("Token token=\"abc\"", bookmarkCalls.first().header("Authorization"))
    }
}
