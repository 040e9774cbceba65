package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.screens.PickPostSearchAction
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 28: searching pick-up points and choosing one, in MainActivity on a started QoqaApp. */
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

    @Test
    fun aChosenPointOpensItsDetailWithTheOpeningHoursOfEachWeekday() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v1/pickpost?") -> """{"data":[{"type":"pickpost","id":"p1","attributes":{"name":"Bern Bahnhof","service":"PickPost","street":"Bahnhofplatz 1","zip":"3011","city":"Bern"}}]}"""
                // The point's own page adds its opening periods, unordered; Saturday and Sunday have none.
                it.startsWith("GET /v1/pickpost/p1?") -> """{"data":{"type":"pickpost","id":"p1","attributes":{"name":"Bern Bahnhof","service":"PickPost","latitude":46.95,"longitude":7.44},
                    "relationships":{"open_periods":{"data":[{"type":"open_period","id":"o1"},{"type":"open_period","id":"o2"}]}}},
                    "included":[{"type":"open_period","id":"o1","attributes":{"days":[1,2,3,4,5],"open_time":"13:30","close_time":"18:00"}},
                    {"type":"open_period","id":"o2","attributes":{"days":[1,2,3,4,5],"open_time":"08:00","close_time":"12:00"}}]}"""
                else -> null
            }
        }.use { server ->
            GlobalContext.get().get<AppPreferences>().preferences.edit().putString("last_pick_post_query", "bern").commit()
            val (activity, fragment) = server.open(R.id.pickPostFragment, Bundle().apply {
                putBoolean("pickpost", true)
                putBoolean("mypost24", false)
                putString("cartId", "c1")
            })
            val search = (fragment as PickPostFragment).lazyViewModel
            server.await { search.mediator.value?.pickPostsPoints != null }
            val list = fragment.requireView().findViewById<View>(R.id.second_compose_view)
            server.remount(list)
            server.idle(100)

            clickables(list).first { "Bern Bahnhof" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            server.await { search.selectedPoint.value?.openPeriods?.isNotEmpty() == true }
            server.idle(500)

            val detail = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
            assertTrue(detail is PickPostDetailFragment)
            assertEquals("last_pick_post_id", "p1", GlobalContext.get().get<AppPreferences>().preferences.getString("last_pick_post_id", null))
            val content = detail!!.requireView().findViewById<View>(R.id.second_compose_view)
            server.remount(content)
            server.idle(100)
            val texts = composeRoot(content)!!.texts()
            // Each weekday lists its periods in opening order; a day without any reads "Closed".
            assertEquals("08:00 - 12:00 / 13:30 - 18:00", texts[texts.indexOf("Monday") + 1])
            assertEquals("Closed", texts[texts.indexOf("Saturday") + 1])
            assertTrue(texts.toString(), "Bern Bahnhof" in texts && "Choose this point" in texts)
        }
    }
}
