/*
 * Tests the purchases screen against a fake server that returns two purchases, one user and two
 * shops. signIn stores a token and loads the user before the fragment opens; each test then waits
 * on the view model's purchases and checks one thing. The checks cover the composed rows, the
 * request URL, filter changes made directly on the view model, navigation and back presses. They
 * also cover the shop ids offered, the range of years, and the redirect to login for a user who is
 * not signed in. Every test closes the server through use.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.layOut
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import app.viewmodel2.PurchaseQuery
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The signed-in user's purchases, paged from v2/users/me/purchases, filtered by year, shop and text. */
@RunWith(RobolectricTestRunner::class)
class OrdersFragmentTest {

    /**
     * One order carries a state and a purchase time; the campaign has neither. Meta lists only w1
     * of the two shops, which limits the shop chips.
     */
    private val purchases = """{"purchases":[
        {"id":"P1","reference":"R1","kind":"order","title":"Kettle","subtitle":"1 item","state_text":"Shipped","icon":"package-shipped","purchased_at":"2024-03-02T10:00:00.000Z"},
        {"id":"C1","reference":"R2","kind":"campaign","title":"Bikes","subtitle":"Campaign","icon":"heart"}],
        "meta":{"is_last_page":true,"websites_ids":["w1"]}}"""

    /**
     * `when` takes the first match; the user request must equal the line exactly, so a query
     * string after it would not match.
     */
    private fun server() = AppOnLocalServer {
        when {
            it.startsWith("GET /v2/users/me/purchases") -> purchases
            it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
            // w1's first_offer_date sets the oldest year offered; w2 is absent from the purchases'
            // websites_ids.
            it.startsWith("GET /v2/websites") -> """[{"id":"w1","name":"Qoqa","identifier":"qoqa","first_offer_date":"2019-05-01"},
                {"id":"w2","name":"Qwine","identifier":"qwine"}]"""
            else -> null
        }
    }

    private fun signIn() {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
        // The user is loaded blocking, so the fragment opens with a loaded user and shows the list
        // rather than the login page seen in the signed-out tests.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserModel>().loadUser() }
    }

    @Test
    fun theSignedInUsersPurchasesAreListedAndOneOpensItsOrderPage() {
        server().use { app ->
            signIn()
            val (activity, fragment) = app.open(R.id.ordersFragment, android.os.Bundle())
            val orders = fragment as OrdersFragment
            // Two entries means both the order and the campaign arrived from the first page.
            app.await { orders.viewModel.purchases.value?.size == 2 }
            app.remount(orders.requireView())
            // The frame clock is paused: the window is laid out here, so the list composes its rows.
            layOut(activity)
            app.idle(100)
            val shown = composeRoot(orders.requireView())!!.texts()
            // The order's purchase time is shown as day.month.year; the campaign has no date to
            // show.
            assertTrue(shown.toString(), "Kettle" in shown && "Bikes" in shown && "02.03.2024" in shown)
            // The first request asks for page 1 in French with no filter parameters.
            assertTrue(app.wasAsked("GET /v2/users/me/purchases?locale=fr&page=1"))
            clickables(orders.requireView()).first { "Kettle" in it.texts() }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            app.idle(1000)
            assertEquals(R.id.orderFragment, activity.navController.currentDestination?.id)
            // The order page receives the purchase's id P1, not its reference R1.
            assertEquals("P1", activity.navController.currentBackStackEntry?.arguments?.getString("purchaseId"))
        }
    }

    @Test
    fun aYearShopAndTextFilterAsksTheServerForThosePurchasesOnly() {
        server().use { app ->
            signIn()
            val orders = app.open(R.id.ordersFragment, android.os.Bundle()).second as OrdersFragment
            app.await { orders.viewModel.purchases.value?.size == 2 }
            // The arguments map to the query as text to q, each pair's second value to websites[]
            // and the year to year: ("kettle", "Qoqa" to "qoqa", "2024") gives
            // websites%5B%5D=qoqa&year=2024&q=kettle, where %5B%5D is the encoded [].
            orders.viewModel.filter.value = PurchaseQuery("kettle", listOf("Qoqa" to "qoqa"), "2024")
            app.await { app.wasAsked("GET /v2/users/me/purchases?locale=fr&page=1&websites%5B%5D=qoqa&year=2024&q=kettle") }
            // The message lists every request asked, so a failure shows what was actually sent.
            assertTrue(app.asked.toString(), app.wasAsked("GET /v2/users/me/purchases?locale=fr&page=1&websites%5B%5D=qoqa&year=2024&q=kettle"))
            // The shop chips offered are the user's shops (meta websites_ids) only.
            assertEquals(listOf("w1"), orders.viewModel.websiteIds.value)
        }
    }

    /** Opened after an order's cancel, the screen shows the default filter once: a filter applied then stays when back from an order. */
    @Test
    fun afterACancelAFilterAppliedStaysWhenBackFromAnOrder() {
        server().use { app ->
            signIn()
            // fromCancel marks the screen as opened after an order's cancel.
            val (activity, fragment) = app.open(R.id.ordersFragment, android.os.Bundle().apply { putBoolean("fromCancel", true) })
            val orders = fragment as OrdersFragment
            val chosen = PurchaseQuery("kettle", listOf("Qoqa" to "qoqa"), "2024")
            // The filter is set right after opening, so the later check tells whether a return
            // keeps it or applies the default again.
            orders.viewModel.filter.value = chosen
            app.await { orders.viewModel.purchases.value?.size == 2 }
            app.remount(orders.requireView())
            layOut(activity)
            app.idle(100)
            clickables(orders.requireView()).first { "Kettle" in it.texts() }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            app.idle(1000)
            assertEquals(R.id.orderFragment, activity.navController.currentDestination?.id)
            // Back from the order page, the assertion reads the view model held before navigating.
            activity.onBackPressedDispatcher.onBackPressed()
            app.idle(1000)
            assertEquals(R.id.ordersFragment, activity.navController.currentDestination?.id)
            assertEquals(chosen, orders.viewModel.filter.value)
        }
    }

    @Test
    fun theYearsOfferedRunFromThisYearBackToTheFirstShopsFirstOffer() {
        server().use { app ->
            signIn()
            val orders = app.open(R.id.ordersFragment, android.os.Bundle()).second as OrdersFragment
            // The year field reads them when tapped: they follow the shops without anything observing them.
            app.await { orders.viewModel.years.value?.lastOrNull() == "2019" }
            // The expected list runs from the current year down to 2019 inclusive; a current year
            // three past 2019 gives four entries, newest first.
            assertEquals((DateTime().year downTo 2019).map { it.toString() }, orders.viewModel.years.value)
        }
    }

    @Test
    fun aSignedOutUserIsSentToLogin() {
        // With no token stored, opening the orders screen leads to login.
        server().use { app ->
            val activity = app.open(R.id.ordersFragment, android.os.Bundle()).first
            assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
        }
    }

    /** Back from that login without logging in, the orders screen closes too: the home shows again, not the login. */
    @Test
    fun aSignedOutUserWhoLeavesTheLoginLeavesTheOrdersToo() {
        server().use { app ->
            val activity = app.open(R.id.ordersFragment, android.os.Bundle()).first
            assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
            activity.onBackPressedDispatcher.onBackPressed()
            app.idle(1000)
            // A back press from that login ends on the offers mosaic, the home, not on the orders
            // screen.
            assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
        }
    }
}
