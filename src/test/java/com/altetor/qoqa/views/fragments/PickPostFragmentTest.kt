package com.altetor.qoqa.views.fragments

import android.os.Bundle
import app.models.AppPreferences
import app.screens.PickPostSearchAction
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 28: searching pick-up points, in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class PickPostFragmentTest {

    @Test
    fun theLastQueryIsSearchedAgainAndOnlyTheAskedServiceIsListed() {
        AppOnLocalServer {
            if (it.startsWith("GET /v1/pickpost?") && "s=bern" in it) """{"data":[
                {"type":"pickpost","id":"p1","attributes":{"name":"Bern Bahnhof","service":"PickPost","street":"Bahnhofplatz 1","zip":"3011","city":"Bern"}},
                {"type":"pickpost","id":"p2","attributes":{"name":"Bern Automat","service":"MyPost24","zip":"3011","city":"Bern"}},
                {"type":"pickpost","id":"p3","attributes":{"name":"Bern Kiosk","service":"Kiosk"}}]}"""
            else null
        }.use { server ->
            GlobalContext.get().get<AppPreferences>().preferences.edit().putString("last_pick_post_query", "  Bern ").commit()
            val (_, fragment) = server.open(R.id.pickPostFragment, Bundle().apply {
                putBoolean("pickpost", true)
                putBoolean("mypost24", false)
            })
            val state = (fragment as PickPostFragment).lazyViewModel.mediator
            server.await { state.value?.pickPostsPoints != null }

            // The stored query is sent trimmed and lowercased; MyPost24 and unknown services are dropped.
            assertTrue(server.asked.toString(), server.wasAsked("GET /v1/pickpost?") && server.asked.any { "s=bern" in it })
            assertEquals(listOf("Bern Bahnhof"), state.value!!.pickPostsPoints!!.map { it.name })
            assertEquals("  Bern ", state.value!!.query)

            // A refused search from the search field keeps the list shown, under the new query.
            PickPostSearchAction(fragment)("Thun")
            server.await { server.asked.any { "s=thun" in it } }
            server.idle(100)
            assertEquals("Thun", state.value!!.query)
            assertEquals(listOf("Bern Bahnhof"), state.value!!.pickPostsPoints!!.map { it.name })
        }
    }
}
