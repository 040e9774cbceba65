package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The thematic page opened by id (loaded from the universes) and its push topic switch, in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class ThematicPageTest {

    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/universes") ->
                """[{"id":"u1","thematics":[{"id":"t0","name":"Other"},{"id":"t1","name":"Winter","push_topic_id":"p1"}]}]"""
            request.startsWith("POST /v2/alerts") -> """[{"name":"Thematics","push_topics":[{"id":"p1","push_subscribed":true}]}]"""
            request.startsWith("DELETE /v2/alerts") -> """[{"name":"Thematics","push_topics":[{"id":"p1","push_subscribed":false}]}]"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun loadsTheThematicByIdAndFollowsThenLeavesItsTopic() {
        val (_, fragment) = app.open(R.id.thematicFragment, bundleOf("thematicId" to "t1"))
        fragment as ThematicFragment
        assertTrue(fragment.view is ComposeView)

        // Loading until the universes arrive; then the thematic with this id, shown in a dialog-less page.
        app.await { fragment.viewModel.screenState.value?.isLoading == false }
        val thematic = fragment.viewModel.screenState.value!!.thematic!!
        assertEquals("t1", thematic.id)
        assertEquals("Winter", thematic.title)
        assertEquals("p1", thematic.pushTopicId)

        // The switch while not subscribed: subscribes to the topic.
        ThematicTopicPushLambda(fragment, "p1", mutableStateOf(false)).invoke(true)
        app.await { app.wasAsked("POST /v2/alerts") }
        assertTrue(app.asked.single { it.startsWith("POST /v2/alerts") }.contains("push_topic_ids%5B%5D=p1"))
        assertFalse(app.wasAsked("DELETE /v2/alerts"))

        // The switch while subscribed: leaves it.
        ThematicTopicPushLambda(fragment, "p1", mutableStateOf(true)).invoke(false)
        app.await { app.wasAsked("DELETE /v2/alerts") }
        assertTrue(app.asked.single { it.startsWith("DELETE /v2/alerts") }.contains("push_topic_id=p1"))
    }
}
