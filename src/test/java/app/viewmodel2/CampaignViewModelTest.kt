/*
 * Checks that the campaign view model loads the user's campaign entry, with and without a session.
 * The helper starts LocalApiApp with an answerer for one campaign path and registers its api as
 * the ApiService in the global Koin context. It optionally sets a token, calls loadCampaign, and
 * polls until a state appears. Both tests then read that state and the requests in host.requests.
 */
package app.viewmodel2

import android.os.Looper
import app.api.ApiService
import app.models.AppPreferences
import com.altetor.qoqa.LocalApiApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The campaign page's view model loads the user's campaign entry through the app's repositories and API. */
@RunWith(RobolectricTestRunner::class)
class CampaignViewModelTest {

    private fun loadCampaign(loggedIn: Boolean): Pair<LocalApiApp, CampaignViewModel> {
        val host = LocalApiApp {
            // Any other path gets null from this answerer.
            if (it.url.encodedPath == "/v2/users/me/campaign_users/summer") """{"id":"summer","name":"Summer deal","state":"collecting"}""" else null
        }
        // Replaces the ApiService in the global context, so the view model's calls reach the local
        // answerer.
        loadKoinModules(module { single<ApiService> { host.api } })
        val koin = GlobalContext.get()
        if (loggedIn) koin.get<AppPreferences>().setTokenUrl("secret")
        val viewModel = CampaignViewModel(koin.get(), koin.get())
        viewModel.loadCampaign("summer")
        // The request runs on OkHttp's thread and resumes on the main looper.
        repeat(200) {
            if (viewModel.campaignState.value != null) return host to viewModel
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return host to viewModel
    }

    @Test
    fun campaignPageGetsTheUsersCampaignEntry() {
        val (host, viewModel) = loadCampaign(loggedIn = true)

        val state = viewModel.campaignState.value!!
        assertEquals("Summer deal", state.campaignUser?.name)
        assertEquals(false, state.requestError)
        val request = host.requests.first { it.url.encodedPath.contains("campaign_users") }
        assertEquals("Token token=\"secret\"", request.header("Authorization"))
    }

    @Test
    fun withoutASessionTheCampaignIsNotRequestedAndTheStateIsAnError() {
        val (host, viewModel) = loadCampaign(loggedIn = false)

        val state = viewModel.campaignState.value!!
        assertNull(state.campaignUser)
        assertEquals(true, state.requestError)
        // Without a token the campaign request must never be sent, and the state must report an
        // error instead of a campaign.
        assertTrue(host.requests.none { it.url.encodedPath.contains("campaign_users") })
    }
}
