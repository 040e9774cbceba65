/*
 * Drives navigation in MainActivity under Robolectric against a local server built from a
 * request-to-body lambda. Each test opens a destination, presses labelled items on a screen, idles
 * for a time and then checks which fragment app.shown reports.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.press
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens the app opens with no arguments bundle: the graph's argument defaults stand in for it. */
@RunWith(RobolectricTestRunner::class)
class NavigationEntryTest {
    private val app = AppOnLocalServer {
        // Only the exact string "GET /v1/users/me" gets a body; the same path with a query string,
        // or any other request, gets null.
        if (it == "GET /v1/users/me") """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}""" else null
    }

    @After
    fun tearDown() = app.close()

    @Test
    fun theLoginPageOpensBareItsFacebookButtonStartsTheSdkAndLostPasswordOpensTheRecoveryPage() {
        val (activity, _) = app.open(R.id.otherFragment)
        activity.showLoginDialog(null)
        app.idle(1000)
        val login = app.shown(activity)
        assertTrue(login is LoginFragment)

        press(login, "Connect with Facebook")
        app.idle(500)
        // Robolectric records the started intent instead of launching it, so the check reads the
        // component class name of the next started activity.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity?.component?.className)

        press(login, "Login lost password")
        app.idle(1000)
        val recovery = app.shown(activity)
        assertTrue(recovery is RecoveryPasswordFragment)
        val title = composeRoot(recovery.requireView())!!.texts()
        // The title row puts a space after the title.
        assertEquals("Password lost title ", title.first())
    }

    @Test
    fun theAccountMenusOrdersRowOpensTheOrdersPage() {
        // The token is stored and the user loaded, blocking on the IO dispatcher, before the
        // account page opens, so that page starts with the user already loaded.
        GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserModel>().loadUser() }
        val (activity, account) = app.open(R.id.accountFragment)
        layOut(activity)
        app.idle(100)
        press(account, "Orders")
        app.idle(1000)
        assertTrue(app.shown(activity) is OrdersFragment)
    }
}
