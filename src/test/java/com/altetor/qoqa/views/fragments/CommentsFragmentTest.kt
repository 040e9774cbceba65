package com.altetor.qoqa.views.fragments

import androidx.recyclerview.widget.RecyclerView
import app.listeners.CommentAdapter
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentsFragmentTest {

    private fun comment(id: String, content: String) =
        """{"type":"comment","id":"$id","attributes":{"content":"$content","user_id":"u$id"}}"""

    @Test
    fun commentsPageShowsTheCommentsFetchedForItsCommentable() {
        AppOnLocalServer {
            if (it.startsWith("GET /v1/comments?") && it.contains("commentable_id=42"))
                """{"data":[${comment("1", "First")},${comment("2", "Second")}],"meta":{"is_last_page":true}}"""
            else null
        }.use { app ->
            val (_, fragment) = app.open(R.id.commentsFragment, CommentsFragmentArgs(type = "Post", commentableId = "42").toBundle())
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.comments_list).adapter as CommentAdapter

            // Two comment rows, the loading row gone once the page came in.
            app.await { adapter.commentState.getPositions() == listOf(2, 2) }

            assertEquals(listOf("First", "Second"), adapter.commentState.comments.map { it.content })
            assertEquals(listOf(2, 2), adapter.commentState.getPositions())
        }
    }
}
