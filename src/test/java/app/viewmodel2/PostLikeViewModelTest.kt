/*
 * Resolves the view model for post 7 as a preview and observes its stateMediator. It waits until
 * the post and its status have both arrived and no like is in progress. The harness serves only
 * the preview path, so the single request under /v2/posts/ must be that path and carry the
 * signed-in token.
 */
package app.viewmodel2

import androidx.lifecycle.Observer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The post screen's view model as PostFragment gets it from the app's Koin: (postId, isPreview). */
@RunWith(RobolectricTestRunner::class)
class PostLikeViewModelTest {

    /**
     * Every other path, including a non-preview post path, gets 404.
     */
    private val harness = AccountServerHarness { request ->
        if (request.url.encodedPath == "/v2/posts/7/preview") 200 to """{"id":"7","title":"Hello","likes_count":4}""" else 404 to "{}"
    }

    @After
    fun tearDown() = harness.close()

    @Test
    fun aSignedInPreviewFetchesThePostPreviewAndItsStatusIntoOneState() {
        harness.logIn()
        val viewModel = harness.koin.get<PostLikeViewModel> { parametersOf("7", true) }
        // An empty observer whose only job is to keep the mediator active; it is removed at the
        // end.
        val bound = Observer<PostLikeViewModel.State> {}
        viewModel.stateMediator.observeForever(bound)
        // Post and status fill asynchronously, so the wait needs both together.
        harness.awaitMain { viewModel.stateMediator.value?.let { it.post != null && it.status != null && !it.isLiking } == true }

        val state = viewModel.stateMediator.value!!
        assertEquals("Hello", state.post?.title)
        assertEquals(4, state.post?.likesCount)
        // Nothing bookmarked is stored on this device.
        assertEquals(false, state.status?.bookmarked)
        assertFalse(state.isLiking)
        val fetch = harness.sent.single { it.first.url.encodedPath.startsWith("/v2/posts/") }.first
        assertEquals("/v2/posts/7/preview", fetch.url.encodedPath)
        assertEquals("Token token=\"tok\"", fetch.header("Authorization"))
        viewModel.stateMediator.removeObserver(bound)
    }
}
