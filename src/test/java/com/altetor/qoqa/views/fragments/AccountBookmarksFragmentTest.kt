/*
 * Checks that the bookmarks screen fills its list from the bookmarks endpoint and never from the
 * general posts endpoint. The local server answers the kinds and websites lookups with empty
 * lists, the bookmarks request with one post and the posts request with a different one. The test
 * collects the view model's paging flow itself, re-renders the Compose view until the saved title
 * appears, and then checks both the shown texts and the logged requests.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.layOut
import app.checkout.composeRoot
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PostPreview
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's bookmarks page, in MainActivity on a started QoqaApp, lists the bookmarked posts. */
@RunWith(RobolectricTestRunner::class)
class AccountBookmarksFragmentTest {

    @Test
    fun listsTheBookmarkedPosts() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v1/posts/kinds?") -> "[]"
                it.startsWith("GET /v2/websites?") -> "[]"
                it.startsWith("GET /v2/users/me/bookmarks?") ->
                    """{"posts":[{"id":"b1","title":"Saved recipe","kind_localized":"Blog"}],"meta":{"is_last_page":true,"total_count":1}}"""
                // This answer is a decoy: if its title is shown, or its request is logged, the
                // screen read the wrong source.
                it.startsWith("GET /v2/posts?") -> """{"posts":[{"id":"p1","title":"Not saved"}],"meta":{"is_last_page":true}}"""
                else -> null
            }
        }.use { app ->
            val (activity, fragment) = app.open(R.id.accountBookmarksFragment)
            fragment as AccountBookmarksFragment
            val view = fragment.requireView()
            // Re-attaches the view and runs the looper and layout twice, because this host
            // delivers no frames by itself; it gives an empty list when no compose root is found.
            fun shown(): List<String> {
                app.remount(view)
                repeat(2) { app.idle(10); layOut(activity) }
                return composeRoot(view)?.texts().orEmpty()
            }
            // Started before waiting, so the paged data sits in the flow's cache when the list is
            // composed anew; it is cancelled once the title is seen.
            val collecting = app.collectPages(fragment.bookmarksViewModel().posts)
            app.await { "Saved recipe" in shown() }
            collecting.cancel()
            // The shown texts are the failure message, so a failing run reports what was on
            // screen.
            assertTrue(shown().toString(), "Saved recipe" in shown())
            assertFalse("Not saved" in shown())
            assertFalse(app.asked.any { it.startsWith("GET /v2/posts?") })
        }
    }
}
