/*
 * Opens the campaign's address picker in MainActivity, with Koin's ApiService replaced by a local
 * one whose answers depend on the path and the method, and with a session token stored so the
 * user's calls are made. The test calls the fragment's select and refresh actions directly instead
 * of clicking. It checks the view model's selection, the dialog shown for an address without a
 * phone, and the body of the single PUT.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.os.Looper
import app.api.ApiService
import app.models.AppPreferences
import app.screens.CampaignAddressSelectAction
import app.screens.CampaignAddressesRefresh
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.LocalApiApp
import com.altetor.qoqa.views.activities.MainActivity
import java.time.Duration
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer

/** Choosing the campaign's delivery address, in MainActivity on a started QoqaApp with a session. */
@RunWith(RobolectricTestRunner::class)
class CampaignAddressesFragmentTest {

    /**
     * Moves the main looper's clock forward by the given time, running what falls due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Up to 100 rounds; each round not yet done sleeps 20 ms of real time, so OkHttp's thread can
     * answer, then moves the clock 100 ms. It does not fail by itself: the asserts after it do.
     */
    private fun await(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(20); idle(100) } }

    @Test
    fun anAddressWithoutPhoneIsRefusedAndTheChosenOneIsSent() {
        // With frames paused, drawing happens only as the looper's clock is moved.
        ShadowChoreographer.setPaused(true)
        val host = LocalApiApp {
            // The same path answers a GET with a campaign that needs a phone and a PUT with the
            // campaign holding address a2.
            when (it.url.encodedPath) {
                "/v2/users/me/campaign_users/summer" ->
                    if (it.method == "PUT") """{"id":"summer","name":"Summer deal","address":{"id":"a2","street":"Lane 2","phone":"0791234567"}}"""
                    else """{"id":"summer","name":"Summer deal","state":"collecting","phone_required":true}"""
                "/v2/users/me/addresses" -> """[{"id":"a1","street":"Road 1"},{"id":"a2","street":"Lane 2","phone":"0791234567"}]"""
                else -> null
            }
        }
        // Loaded before the activity is built, so the screen's view model gets the local API.
        loadKoinModules(module { single<ApiService> { host.api } })
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        // use closes the controller when the block ends, even when an assert fails.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            idle(1000)
            val activity = controller.get()
            activity.navController.navigate(R.id.campaignAddressesFragment, Bundle().apply { putString("campaignId", "summer") })
            idle(100)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            val fragment = navHost.childFragmentManager.primaryNavigationFragment as CampaignAddressesFragment
            val viewModel = fragment.viewModel
            await { viewModel.addresses.value?.size == 2 && viewModel.campaignState.value != null }
            // Each entry pairs an address with its selected flag; in the server's order a1 has no
            // phone and a2 has one.
            val (noPhone, withPhone) = viewModel.addresses.value!!.map { it.first }

            // The campaign needs a phone: the address without one is not taken, a dialog says why.
            CampaignAddressSelectAction(noPhone, fragment).invoke(null)
            // The refused address leaves the selection null.
            assertNull(viewModel.selectedAddressId)
            assertNotNull(ShadowDialog.getLatestDialog())

            CampaignAddressSelectAction(withPhone, fragment).invoke(null)
            assertEquals("a2", viewModel.selectedAddressId)
            // The flags follow the selection: only the second address is marked.
            assertEquals(listOf(false, true), viewModel.addresses.value!!.map { it.second })

            // Validate: the chosen address is sent, and the campaign comes back with it.
            CampaignAddressesRefresh(fragment).invoke()
            await { viewModel.campaignState.value?.campaignUser?.address != null }
            // single also checks that exactly one PUT was sent.
            val put = host.requests.single { it.method == "PUT" }
            // The request body is copied into an okio Buffer and read as UTF-8 to find the chosen
            // id.
            assertTrue(Buffer().also { put.body!!.writeTo(it) }.readUtf8().contains("\"a2\""))
            assertEquals("a2", viewModel.campaignState.value?.campaignUser?.address?.id)
        }
    }
}
