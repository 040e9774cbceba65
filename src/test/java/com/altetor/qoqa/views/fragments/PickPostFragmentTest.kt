/*
 * Drives the pick-up point screens against a local server stub that answers each request by
 * matching its request line, so every test asserts on what `server.asked` logged as well as on
 * screen state. Each test opens a destination through the server with a Bundle of arguments, then
 * waits on view-model LiveData before checking anything. The second test walks list, detail and
 * profile screens in turn and tracks the current one as the nav host's primary fragment. Compose
 * screens are driven through their semantics nodes by invoking their OnClick and SetText actions,
 * and are remounted so that a fresh composition can be read.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.screens.PickPostSearchAction
import app.viewmodel2.NavigationViewModel.NavigationCommand
import ch.altetor.api.json_api.PickPostPoint
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Searching pick-up points, choosing one and saving its profile, in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class PickPostFragmentTest {

    @Test
    fun theLastQueryIsSearchedAgainAndOnlyTheAskedServiceIsListed() {
        // Only a search whose request line holds "s=bern" gets points; any other request, such as
        // the later Thun search, gets null, which this test treats as a refused search.
        AppOnLocalServer {
            if (it.startsWith("GET /v1/pickpost?") && "s=bern" in it) """{"data":[
                {"type":"pickpost","id":"p1","attributes":{"name":"Bern Bahnhof","service":"PickPost","street":"Bahnhofplatz 1","zip":"3011","city":"Bern"}},
                {"type":"pickpost","id":"p2","attributes":{"name":"Bern Automat","service":"MyPost24","zip":"3011","city":"Bern"}},
                {"type":"pickpost","id":"p3","attributes":{"name":"Bern Kiosk","service":"Kiosk"}}]}"""
            else null
        }.use { server ->
            GlobalContext.get().get<AppPreferences>().preferences.edit().putString("last_pick_post_query", "  Bern ").commit()
            // The fragment reads these two service flags from its arguments; with only the first
            // set true, just the first listed point's service passes the filter.
            val (_, fragment) = server.open(R.id.pickPostFragment, Bundle().apply {
                putBoolean("pickpost", true)
                putBoolean("mypost24", false)
            })
            // The mediator is the state every assertion reads; its point list stays null until a
            // search answer has arrived, so the await below gates the assertions.
            val state = (fragment as PickPostFragment).lazyViewModel.mediator
            server.await { state.value?.pickPostsPoints != null }

            // The stored query is sent trimmed and lowercased; MyPost24 and unknown services are dropped.
            assertTrue(server.asked.toString(), server.wasAsked("GET /v1/pickpost?") && server.asked.any { "s=bern" in it })
            assertEquals(listOf("Bern Bahnhof"), state.value!!.pickPostsPoints!!.map { it.name })
            // The state keeps the stored text untouched, spaces and capital included; only the
            // request carries the trimmed, lowercased "bern".
            assertEquals("  Bern ", state.value!!.query)

            // A refused search from the search field keeps the list shown, under the new query.
            PickPostSearchAction(fragment)("Thun")
            server.await { server.asked.any { "s=thun" in it } }
            // The await only proves the Thun request went out; idling lets its refused answer be
            // handled before the state is checked.
            server.idle(100)
            assertEquals("Thun", state.value!!.query)
            assertEquals(listOf("Bern Bahnhof"), state.value!!.pickPostsPoints!!.map { it.name })
        }
    }

    @Test
    fun aChosenPointsProfileIsSavedAsTheCartsShippingAddressAndLeadsBackToCheckout() {
        AppOnLocalServer {
            when {
                // The del_street, del_zip and del_city values are a delivery address distinct from
                // the point's street and zip; the saved address must carry them, as the check on
                // the POST body shows.
                it.startsWith("GET /v1/pickpost?") -> """{"data":[{"type":"pickpost","id":"p1","attributes":{"name":"Bern Bahnhof","service":"PickPost","street":"Bahnhofplatz 1","zip":"3011","city":"Bern",
                    "del_street":"PickPost 12","del_zip":"3001","del_city":"Bern Postfach"}}]}"""
                // The point's own page adds its opening periods, unordered; Saturday and Sunday have none.
                it.startsWith("GET /v1/pickpost/p1?") -> """{"data":{"type":"pickpost","id":"p1","attributes":{"name":"Bern Bahnhof","service":"PickPost","latitude":46.95,"longitude":7.44},
                    "relationships":{"open_periods":{"data":[{"type":"open_period","id":"o1"},{"type":"open_period","id":"o2"}]}}},
                    "included":[{"type":"open_period","id":"o1","attributes":{"days":[1,2,3,4,5],"open_time":"13:30","close_time":"18:00"}},
                    {"type":"open_period","id":"o2","attributes":{"days":[1,2,3,4,5],"open_time":"08:00","close_time":"12:00"}}]}"""
                // The id in this answer is the one the cart update must carry.
                it.startsWith("POST /v2/users/me/addresses") -> """{"id":"a9","firstname":"Ada","lastname":"Muster"}"""
                // A cart and meta of null are enough for the save to finish and navigate.
                it.startsWith("PUT /v2/carts/c1") -> """{"cart":null,"meta":null}"""
                else -> null
            }
        }.use { server ->
            val preferences = GlobalContext.get().get<AppPreferences>()
            // Logged in: the pick-up address is saved to the user's addresses.
            preferences.preferences.edit().putString("last_pick_post_query", "bern").putString(preferences.tokenUrl.value, "tok").commit()
            // The pick-up points are searched for the checkout of cart c1.
            val (activity, fragment) = server.open(R.id.pickPostFragment, Bundle().apply {
                putBoolean("pickpost", true)
                putBoolean("mypost24", false)
                // The cartId chooses the cart path of the later PUT, and websiteIdentifier is
                // checked in that PUT's body.
                putString("cartId", "c1")
                putString("firstname", "Ada")
                putString("lastname", "Muster")
                putString("websiteIdentifier", "shop")
            })
            // Reads the screen now shown as the primary navigation fragment of the nav host's
            // child manager, so each screen change is seen after the idle that lets navigation
            // finish.
            fun shown() = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!
            // Screens after a test run's first compose anew only when remounted.
            fun click(view: View, text: String) {
                // Each pass remounts the view and idles before looking, and the loop ends only
                // once a clickable node holds the text.
                server.await { server.remount(view); server.idle(100); clickables(view).any { text in it.texts() } }
                clickables(view).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            }
            val search = (fragment as PickPostFragment).lazyViewModel
            server.await { search.mediator.value?.pickPostsPoints != null }
            val list = fragment.requireView().findViewById<View>(R.id.second_compose_view)
            click(list, "Bern Bahnhof")
            // Open periods come only from the point's own request, so their arrival means the
            // detail answer was bound after the click.
            server.await { search.selectedPoint.value?.openPeriods?.isNotEmpty() == true }
            server.idle(500)

            val detail = shown()
            assertTrue(detail is PickPostDetailFragment)
            // The click stores the chosen point's id under this preference key.
            assertEquals("last_pick_post_id", "p1", preferences.preferences.getString("last_pick_post_id", null))
            val content = detail.requireView().findViewById<View>(R.id.second_compose_view)
            server.remount(content)
            server.idle(100)
            val texts = composeRoot(content)!!.texts()
            // Each weekday lists its periods in opening order; a day without any reads "Closed".
            assertEquals("08:00 - 12:00 / 13:30 - 18:00", texts[texts.indexOf("Monday") + 1])
            // Both periods list days 1 to 5 only, so Saturday gets none.
            assertEquals("Closed", texts[texts.indexOf("Saturday") + 1])
            assertTrue(texts.toString(), "Bern Bahnhof" in texts)

            // Choosing the point opens its profile form, the names filled in from the checkout's.
            click(content, "Choose this point")
            server.idle(500)
            val profile = shown() as PickPostProfileFragment
            val form = profile.requireView().findViewById<View>(R.id.second_compose_view)
            // The four text fields are told apart from buttons by their SetText action; the loop
            // waits until all four are composed.
            server.await { server.remount(form); server.idle(100); clickables(form).count { SemanticsActions.SetText in it.config } == 4 }
            val fields = clickables(form).filter { SemanticsActions.SetText in it.config }
            // The last field is the customer number, as the body check below finds "123456" under
            // service_client_number.
            fields.last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
            server.idle(100)
            clickables(form).first { "Save" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            // The commands value is set only once the save has run, so it gates the request
            // checks.
            server.await { profile.viewModel.commands.value != null }

            // The address is saved at the point's delivery address with the customer number; the phone left
            // blank is not sent. It becomes the cart's shipping address, and the screen goes back to the checkout.
            val saved = server.asked.first { it.startsWith("POST /v2/users/me/addresses") }
            assertTrue(saved, "\"service_client_number\":\"123456\"" in saved && "Ada" in saved && "PickPost 12" in saved && "3001" in saved)
            assertTrue(saved, "\"phone\"" !in saved)
            val set = server.asked.first { it.startsWith("PUT /v2/carts/c1") }
            // The PUT holds the new address id from the POST answer and the checkout's website
            // identifier.
            assertTrue(set, "a9" in set && "shop" in set)
            assertEquals(NavigationCommand.NavigateBackTo(R.id.checkoutFragment), profile.viewModel.commands.value)
        }
    }

    @Test
    fun aBlankCustomerNumberIsSavedAsNone() {
        AppOnLocalServer {
            when {
                it.startsWith("POST /v2/users/me/addresses") -> """{"id":"a9"}"""
                it.startsWith("PUT /v2/carts/c1") -> """{"cart":null,"meta":null}"""
                else -> null
            }
        }.use { server ->
            val preferences = GlobalContext.get().get<AppPreferences>()
            preferences.preferences.edit().putString(preferences.tokenUrl.value, "tok").commit()
            // Opens the profile screen directly with a serialized point, skipping search and
            // detail.
            val (_, profile) = server.open(R.id.pickPostProfileFragment, Bundle().apply {
                putSerializable("pickPostPoint", PickPostPoint(name = "Bern Bahnhof", service = "PickPost"))
                putString("cartId", "c1")
                // A customer number of spaces only counts as blank.
                putString("userPickPostNumber", "   ")
            })
            val form = profile.requireView().findViewById<View>(R.id.second_compose_view)
            server.remount(form)
            server.idle(100)
            clickables(form).first { "Save" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            // The PUT follows the address POST, so once it is logged the POST is in the log too.
            server.await { server.wasAsked("PUT /v2/carts/c1") }

            val saved = server.asked.first { it.startsWith("POST /v2/users/me/addresses") }
            // The key is left out entirely for a blank number, and the point's service is sent
            // lowercased.
            assertTrue(saved, "service_client_number" !in saved && "\"service\":\"pickpost\"" in saved)
        }
    }
}
