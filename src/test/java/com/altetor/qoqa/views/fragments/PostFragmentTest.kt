/*
 * Tests the post screen against a stubbed server: each test opens post 7 from PostFragmentArgs and
 * asserts on the PostView's adapter fields and the views it binds. Tests that need the user's post
 * status sign in first through logIn, then use openPost, which waits until the fetched post and
 * that status are both bound and lays the activity out. Views are found by walking the whole tree
 * with all(), and after each await the activity is laid out again so that bar and poll state
 * reflect the last bind. The tests cover the fetched post, bookmarking through the header heart
 * when accepted and refused, poll vote limits with their dialog, and the PDF row.
 */
package com.altetor.qoqa.views.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.layOut
import app.models.AppPreferences
import app.models.PostsRepository
import app.models.UserModel
import app.screens.PostFragmentArgs
import app.ui3.ComponentPollView
import app.ui3.PostView
import com.altetor.qoqa.views.view.SocialBarView
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PostFragmentTest {

    /** Signs in as the app does at start: a stored token, then the user it names. */
    private fun logIn() {
        // The token is stored under the key that tokenUrl names.
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        // Loading the user blocks so the user is in before the screen opens; it sends the GET
        // /v1/users/me that these stubs answer.
        runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
    }

    private fun AppOnLocalServer.openPost(): PostView {
        val (activity, fragment) = open(R.id.postFragment, PostFragmentArgs("7", title = "From the list").toBundle())
        val view = fragment.requireView() as PostView
        // The post and the signed-in user's status in: the page is bound for the last time.
        await { view.adapter.post?.title == "Fetched" && view.adapter.postStatus != null && !view.adapter.liking }
        idle(100)
        layOut(activity)
        return view
    }

    /**
     * Returns the view and all its descendants, depth first with each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun postOpensFromItsArgumentsThenShowsTheFetchedPost() {
        AppOnLocalServer { if (it.startsWith("GET /v2/posts/7")) """{"id":"7","title":"Fetched","likes_count":4}""" else null }.use { app ->
            val (_, fragment) = app.open(R.id.postFragment, PostFragmentArgs("7", title = "From the list").toBundle())
            val adapter = (fragment.requireView() as PostView).adapter

            // The await passes only once the fetched title has replaced the one given in the
            // arguments.
            app.await { adapter.post?.title == "Fetched" }

            assertTrue(app.wasAsked("GET /v2/posts/7"))
            assertEquals("Fetched", adapter.post?.title)
            assertEquals(4, adapter.post?.likesCount)
        }
    }

    /** The header's heart is the post's favourite: a tap bookmarks the post and the bar shows it kept. */
    @Test
    fun heartBookmarksThePostAndShowsItAsFavourite() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v2/posts/7") -> """{"id":"7","title":"Fetched","likes_count":4}"""
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"email":"me@example.com"}}}"""
                // An empty body is enough for the bookmark to be accepted.
                it.startsWith("POST /v2/users/me/bookmarks?post_id=7") -> ""
                else -> null
            }
        }.use { app ->
            logIn()
            val post = app.openPost()
            val bar = post.binding.postContent.findViewById<SocialBarView>(R.id.item_post_header_social_bar)
            val label = bar.findViewById<TextView>(R.id.social_bar_like_text)
            assertEquals("Favorite", label.text.toString())
            assertFalse(bar.liked)

            label.performClick()
            // Waits for both the stored bookmark and the end of the request before the bar is laid
            // out again.
            app.await { post.adapter.postStatus?.bookmarked == true && !post.adapter.liking }
            layOut(post.context as android.app.Activity)

            assertTrue(app.wasAsked("POST /v2/users/me/bookmarks?post_id=7"))
            assertTrue(bar.liked)
        }
    }

    /** A bookmark the server refuses is not shown kept, nor stored as kept. */
    @Test
    fun heartRefusedByTheServerLeavesThePostNotFavourite() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v2/posts/7") -> """{"id":"7","title":"Fetched","likes_count":4}"""
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"email":"me@example.com"}}}"""
                // This answer is the refusal: the bookmark must stay unset both on the bar and in
                // the repository.
                it.startsWith("POST /v2/users/me/bookmarks?post_id=7") -> "500 {}"
                else -> null
            }
        }.use { app ->
            logIn()
            val post = app.openPost()
            val bar = post.binding.postContent.findViewById<SocialBarView>(R.id.item_post_header_social_bar)
            bar.findViewById<TextView>(R.id.social_bar_like_text).performClick()
            app.await { app.wasAsked("POST /v2/users/me/bookmarks?post_id=7") && !post.adapter.liking }
            layOut(post.context as android.app.Activity)

            assertFalse(bar.liked)
            // Reads the status the repository keeps, to check that the refusal left nothing
            // stored.
            assertEquals(false, runBlocking { GlobalContext.get().get<PostsRepository>().getPostStatus("7").bookmarked })
        }
    }

    /** A poll on the post takes as many votes as it allows, then every other Vote button is off. */
    @Test
    fun pollTakesItsVotesThenTheOtherButtonsAreOff() {
        val item = { id: String -> """{"id":"$id","title":"Item $id"}""" }
        // The first vote answers with id o2 and 1 vote remaining, the second with id o1 and 0,
        // since the id is built before the count is decremented.
        var remaining = 2
        AppOnLocalServer {
            when {
                it.startsWith("GET /v2/posts/7") -> """{"id":"7","title":"Fetched","component_sections":[{"layout":"section","components":[""" +
                    """{"layout":"poll","id":"p1","max_opinions_per_user":2,"show_opinions":true,"items":[${item("i1")},${item("i2")},${item("i3")}]}]}]}"""
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"email":"me@example.com"}}}"""
                // No earlier votes, so every item starts votable.
                it.startsWith("GET /v2/users/me/polls/p1") -> "[]"
                it == "POST /v1/opinions" -> """{"data":{"type":"opinions","id":"o$remaining","attributes":{"kind":"like"}},"meta":{"remaining_poll_votes":${--remaining}}}"""
                else -> null
            }
        }.use { app ->
            logIn()
            val post = app.openPost()
            // Scrolled down to the poll, which then stays in view.
            post.binding.postContent.scrollToPosition(1)
            // Rows exist only once the poll section is bound after the scroll.
            app.await { post.all().filterIsInstance<ComponentPollView.PollItemView>().size == 3 }
            val rows = post.all().filterIsInstance<ComponentPollView.PollItemView>()

            for (row in rows.take(2)) {
                row.binding.itemVoteButton.performClick()
                // Each vote waits for its own count to read 1, so the two requests go out one
                // after the other.
                app.await { row.binding.itemVotesCount.text.toString() == "1" }
            }

            assertEquals(2, app.asked.count { it.startsWith("POST /v1/opinions") })
            // After two votes the server reports none remaining, so only the third item's button
            // is disabled.
            assertEquals(listOf(true, true, false), rows.map { it.binding.itemVoteButton.isEnabled })
        }
    }

    /** A post whose PDF is available shows its download row at the top of its first section. */
    @Test
    fun aPostWithItsPdfAvailableShowsTheDownloadRow() {
        AppOnLocalServer {
            when {
                // A PDF that is available and a single empty section, so the download row is the
                // section's only content.
                it.startsWith("GET /v2/posts/7") -> """{"id":"7","title":"Fetched","pdf_available":true,"pdf_url":"https://pdf.example/7.pdf",""" +
                    """"component_sections":[{"layout":"section","components":[]}]}"""
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"email":"me@example.com"}}}"""
                else -> null
            }
        }.use { app ->
            logIn()
            val post = app.openPost()
            post.binding.postContent.scrollToPosition(1)
            app.await { post.all().any { it.id == R.id.download_pdf_text } }
            assertTrue(post.all().any { it.id == R.id.download_pdf_text })
        }
    }

    /** The poll's last vote, with no votes left, shows the dialog that gives the poll's limit. */
    @Test
    fun thePollsLastVoteShowsTheNoVotesLeftDialog() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v2/posts/7") -> """{"id":"7","title":"Fetched","component_sections":[{"layout":"section","components":[""" +
                    """{"layout":"poll","id":"p1","max_opinions_per_user":1,"show_opinions":true,"items":[{"id":"i1","title":"Item i1"}]}]}]}"""
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"email":"me@example.com"}}}"""
                it.startsWith("GET /v2/users/me/polls/p1") -> "[]"
                it == "POST /v1/opinions" -> """{"data":{"type":"opinions","id":"o1","attributes":{"kind":"like"}},"meta":{"remaining_poll_votes":0}}"""
                else -> null
            }
        }.use { app ->
            logIn()
            val post = app.openPost()
            post.binding.postContent.scrollToPosition(1)
            app.await { post.all().any { it is ComponentPollView.PollItemView } }
            post.all().filterIsInstance<ComponentPollView.PollItemView>().single().binding.itemVoteButton.performClick()
            app.await { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The dialog's message gives the poll's limit of 1.
            assertEquals("You can give at most 1 vote", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        }
    }
}
