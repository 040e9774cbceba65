package com.altetor.qoqa.views.fragments

import app.screens.PostFragmentArgs
import app.ui3.PostView
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostFragmentTest {

    @Test
    fun postOpensFromItsArgumentsThenShowsTheFetchedPost() {
        AppOnLocalServer { if (it.startsWith("GET /v2/posts/7")) """{"id":"7","title":"Fetched","likes_count":4}""" else null }.use { app ->
            val (_, fragment) = app.open(R.id.postFragment, PostFragmentArgs("7", title = "From the list").toBundle())
            val adapter = (fragment.requireView() as PostView).adapter

            app.await { adapter.post?.title == "Fetched" }

            assertTrue(app.wasAsked("GET /v2/posts/7"))
            assertEquals("Fetched", adapter.post?.title)
            assertEquals(4, adapter.post?.likesCount)
        }
    }
}
