package com.altetor.qoqa.views.fragments

import android.view.View
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.checkout.composeRoot
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PostPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 57: the account's bookmarks page, in MainActivity on a started QoqaApp, lists the bookmarked posts. */
@RunWith(RobolectricTestRunner::class)
class AccountBookmarksFragmentTest {

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun listsTheBookmarkedPosts() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v1/posts/kinds?") -> "[]"
                it.startsWith("GET /v2/websites?") -> "[]"
                it.startsWith("GET /v2/users/me/bookmarks?") ->
                    """{"posts":[{"id":"b1","title":"Saved recipe","kind_localized":"Blog"}],"meta":{"is_last_page":true,"total_count":1}}"""
                it.startsWith("GET /v2/posts?") -> """{"posts":[{"id":"p1","title":"Not saved"}],"meta":{"is_last_page":true}}"""
                else -> null
            }
        }.use { app ->
            val (activity, fragment) = app.open(R.id.accountBookmarksFragment)
            fragment as AccountBookmarksFragment
            val view = fragment.requireView()
            fun shown(): List<String> {
                app.remount(view)
                repeat(2) { app.idle(10); activity.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) } }
                return composeRoot(view)?.texts().orEmpty()
            }
            // The pages are collected here as the list does (see BlogFragmentTest), so the list composed anew shows them.
            val pages = object : PagingDataPresenter<PostPreview>() {
                override suspend fun presentPagingDataEvent(event: PagingDataEvent<PostPreview>) = Unit
            }
            val collecting = CoroutineScope(Dispatchers.Main).launch { fragment.bookmarksViewModel().posts.collectLatest { pages.collectFrom(it) } }
            app.await { "Saved recipe" in shown() }
            collecting.cancel()
            assertTrue(shown().toString(), "Saved recipe" in shown())
            assertFalse("Not saved" in shown())
            assertFalse(app.asked.any { it.startsWith("GET /v2/posts?") })
        }
    }
}
