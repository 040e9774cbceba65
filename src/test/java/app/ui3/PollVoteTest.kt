/*
 * Builds a ComponentPollView and one of its item views over the Koin graph from
 * AccountServerHarness, clicks the item's vote button, then checks the request sent and the item's
 * updated counts. startApp answers every GET with 404 and every other method with the given code
 * and body. signIn stores a token, lets loadUser run and clears the recorded requests, so seen
 * holds only the vote. vote pumps the main looper until the test's condition holds or about three
 * seconds pass, because the request completes off the main thread.
 */
package app.ui3

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import org.robolectric.RuntimeEnvironment
import app.models.AppPreferences
import app.models.UserModel
import app.viewmodel2.AccountServerHarness
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Opinion
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PollVoteTest {

    private lateinit var server: AccountServerHarness
    /**
     * This getter is recomputed on each read from everything the harness has recorded, keeping
     * only requests that are not GETs.
     */
    private val seen get() = server.sent.map { it.first }.filter { it.method != "GET" } // the votes

    /** The app's own modules; the shared client answers with [code] and [body] (the sign-in's user fetch with 404, which retryIO gives up on at once). */
    private fun startApp(code: Int, body: String) {
        // Each test builds its own harness, and tearDown stops the Koin context it started.
        server = AccountServerHarness { if (it.method == "GET") 404 to "" else code to body }
    }

    @After
    fun tearDown() = stopKoin()

    /** Signs in as the app does at start: a stored token that loadUser takes up. */
    private fun signIn() {
        server.koin.get<AppPreferences>().setTokenUrl("abc")
        // The user fetch gets a 404, so loadUser's failure is swallowed, while the stored token
        // still signs requests.
        runCatching { runBlocking { server.koin.get<UserModel>().loadUser() } }
        // Clearing here means the later checks see only requests caused by the vote.
        server.sent.clear()
    }

    private val owner = object : LifecycleOwner {
        // createUnsafe builds a registry without main-thread checks. The RESUMED state means
        // anything the view observes through this owner is active.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun vote(item: PollComponent.Item, poll: PollComponent, done: () -> Boolean) {
        val context = RuntimeEnvironment.getApplication()
        val nav = NavController(context)
        val view = ComponentPollView(context, poll, nav, owner, false)
        val itemView = ComponentPollView.PollItemView(context, OnLinkClickListener(view), nav, false)
        itemView.bind(poll, item)
        itemView.binding.itemVoteButton.performClick()
        // 300 rounds of idle plus 10 ms give about three seconds. If the condition never holds,
        // the assertions below fail on the stale values.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun voteIsPostedCountedAndTheRemainingVotesShown() {
        // The answer's meta says two votes remain, which the view shows as the toast checked at
        // the end.
        startApp(200, """{"data":{"type":"opinions","id":"op1","attributes":{"kind":"like","opinionable_id":"i1"}},"meta":{"remaining_poll_votes":2}}""")
        signIn()
        val item = PollComponent.Item(id = "i1", likesCount = 4)
        val poll = PollComponent(id = "p1", maxOpinions = 3, showOpinions = true, items = listOf(item))

        // The wait ends once the like count goes from 4 to 5.
        vote(item, poll) { item.likesCount == 5 }

        val request = seen.single()
        assertEquals("POST", request.method)
        assertEquals("/v1/opinions", request.url.encodedPath)
        assertEquals("Token token=\"abc\"", request.header("Authorization"))
        val sent = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        // The body must name the item's id and its opinionable type.
        assertTrue(sent, sent.contains("\"opinionable_id\":\"i1\"") && sent.contains("Component::Poll::Item"))
        assertEquals(5, item.likesCount)
        assertEquals(1, item.userOpinions!!.size)
        assertEquals("2 votes left", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun givenVoteIsTakenBack() {
        startApp(200, """{"id":"i1","likes_count":3}""")
        signIn()
        val opinion = Opinion("Component::Poll::Item", "i1", OpinionKind.LIKE, "op1")
        // The item already carries the user's opinion op1, so clicking takes that vote back
        // instead of adding one.
        val item = PollComponent.Item(id = "i1", likesCount = 4).apply { userOpinions = listOf(opinion) }
        val poll = PollComponent(id = "p1", maxOpinions = 1, showOpinions = true, items = listOf(item))

        vote(item, poll) { item.likesCount == 3 }

        assertEquals("DELETE", seen.single().method)
        // The DELETE targets the existing opinion by its id.
        assertEquals("/v1/opinions/op1", seen.single().url.encodedPath)
        assertEquals(3, item.likesCount)
        // The user's opinions end as an empty list, not null.
        assertEquals(emptyList<Opinion>(), item.userOpinions)
    }
}
