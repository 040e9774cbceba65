/*
 * Opens a campaign's orders page in MainActivity, with Koin's ApiService replaced by a local one
 * that answers only the campaign's path. openOrders holds the setup shared by both tests: it
 * optionally stores a session token, navigates, waits for a load or a leave, then hands the
 * activity to the test's check. With a session the orders load; without one the page is left
 * again.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.api.ApiService
import app.models.AppPreferences
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.LocalApiApp
import com.altetor.qoqa.views.activities.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A campaign's orders page, opened in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class CampaignOrdersFragmentTest {

    /**
     * Moves the main looper's clock forward by the given time, running what falls due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun openOrders(loggedIn: Boolean, check: (MainActivity) -> Unit) {
        ShadowChoreographer.setPaused(true)
        val host = LocalApiApp {
            // Only this path gets an answer, with orders R1 and R2; every other path gets null.
            if (it.url.encodedPath == "/v2/users/me/campaign_users/summer") """{"id":"summer","name":"Summer deal",
                "orders":[{"reference":"R1","title":"Kettle"},{"reference":"R2","title":"Lamp"}]}""" else null
        }
        loadKoinModules(module { single<ApiService> { host.api } })
        // Without the token no session exists, which is the failing case.
        if (loggedIn) GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            idle(1000)
            val activity = controller.get()
            // campaignId "summer" matches the path the server answers.
            activity.navController.navigate(R.id.campaignOrdersFragment,
                Bundle().apply { putString("campaignId", "summer"); putInt("numberOfOrder", 2) })
            // The request runs on OkHttp's thread and resumes on the main looper; frames come as the clock moves.
            idle(100)
            // At most 50 rounds; the loop ends early once the page is left (a failed load) or the
            // campaign state has been set. Thanks to &&, the cast to CampaignOrdersFragment runs
            // only while that page is still current.
            var waited = 0
            while (waited++ < 50 && activity.navController.currentDestination?.id == R.id.campaignOrdersFragment &&
                !(activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
                    as CampaignOrdersFragment).viewModel.campaignState.isInitialized) { Thread.sleep(20); idle(100) }
            // More time for the frames that follow the loaded state.
            idle(200)
            check(activity)
        }
    }

    @Test
    fun showsTheCampaignsOrders() = openOrders(loggedIn = true) { activity ->
        assertEquals(R.id.campaignOrdersFragment, activity.navController.currentDestination?.id)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as CampaignOrdersFragment
        assertTrue(fragment.view is ComposeView)
        // The references come in the server's order.
        assertEquals(listOf("R1", "R2"), fragment.viewModel.campaignState.value?.campaignUser?.orders?.map { it.reference })
    }

    @Test
    fun aFailedLoadLeavesThePage() = openOrders(loggedIn = false) { activity ->
        // Without a session the campaign is not loaded: the page goes back where it came from.
        assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
    }
}
