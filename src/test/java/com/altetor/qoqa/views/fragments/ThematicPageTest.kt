/*
 * Opens the thematic page for id t1 on a local server that serves the universes and the alert
 * subscribe and unsubscribe calls, then checks the loaded thematic and taps its notification
 * switch twice. switchRow rebuilds the page's composition and finds the switch row by its label
 * among the clickable semantics nodes. tapSwitch runs that row's click action, and switchState
 * reads the toggle state within the row. The first tap must send one POST for topic p1 and turn
 * the switch On; the second must send a DELETE and no further POST.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import ch.alpsoft.qoqa.ui.R
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.checkout.clickables
import app.checkout.layOut
import app.checkout.texts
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

    /**
     * Thematic t0 has no push topic and t1 has p1. The POST answer marks p1 subscribed, and the
     * DELETE answer marks it not subscribed.
     */
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/universes") ->
                """[{"id":"u1","thematics":[{"id":"t0","name":"Other"},{"id":"t1","name":"Winter","push_topic_id":"p1"}]}]"""
            request.startsWith("POST /v2/alerts") -> """[{"name":"Thematics","identifier":"thematics","push_topics":[{"id":"p1","push_subscribed":true}]}]"""
            request.startsWith("DELETE /v2/alerts") -> """[{"name":"Thematics","identifier":"thematics","push_topics":[{"id":"p1","push_subscribed":false}]}]"""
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
        // t1 is picked from the universe's two thematics by the id argument; its title comes from
        // name.
        val thematic = fragment.viewModel.screenState.value!!.thematic!!
        assertEquals("t1", thematic.id)
        assertEquals("Winter", thematic.title)
        assertEquals("p1", thematic.pushTopicId)

        // The switch while not subscribed: subscribes to the topic, and reads On once the answer is stored.
        tapSwitch(fragment)
        app.await { app.wasAsked("POST /v2/alerts") }
        // The POST carries the topic as push_topic_ids[] in URL-encoded form, while the DELETE
        // below uses push_topic_id.
        assertTrue(app.asked.single { it.startsWith("POST /v2/alerts") }.contains("push_topic_ids%5B%5D=p1"))
        // The switch reads On only once the POST answer has been stored.
        app.await { switchState(fragment) == ToggleableState.On }
        assertEquals(ToggleableState.On, switchState(fragment))
        assertFalse(app.wasAsked("DELETE /v2/alerts"))

        // The switch while subscribed: leaves it.
        tapSwitch(fragment)
        app.await { app.wasAsked("DELETE /v2/alerts") }
        assertTrue(app.asked.single { it.startsWith("DELETE /v2/alerts") }.contains("push_topic_id=p1"))
        // Still one POST, because the second tap only unsubscribed.
        assertEquals(1, app.asked.count { it.startsWith("POST /v2/alerts") })
    }

    /** The page's notification switch row, composed anew from the current state. */
    private fun switchRow(fragment: ThematicFragment): SemanticsNode {
        val view = fragment.requireView() as ComposeView
        // Disposing and recreating the composition makes the semantics tree reflect the current
        // state before the row is searched.
        view.disposeComposition()
        view.createComposition()
        app.idle(1000)
        layOut(fragment.requireActivity())
        app.idle(100)
        val label = fragment.getString(R.string.enable_temporary_notifications)
        // last picks the final clickable node whose texts include the label.
        return clickables(view).last { label in it.texts() }
    }

    private fun tapSwitch(fragment: ThematicFragment) {
        // Runs the row's click action from its semantics rather than a touch, then idles for the
        // result.
        switchRow(fragment).config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(1000)
    }

    private fun switchState(fragment: ThematicFragment): ToggleableState? {
        // Searches depth first: the node's own toggle state, else the first one found among its
        // children, else null.
        fun find(node: SemanticsNode): ToggleableState? =
            node.config.getOrNull(SemanticsProperties.ToggleableState) ?: node.children.firstNotNullOfOrNull { find(it) }
        return find(switchRow(fragment))
    }
}
