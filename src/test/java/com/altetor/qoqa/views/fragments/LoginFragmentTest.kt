package com.altetor.qoqa.views.fragments

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.layOut
import app.checkout.press
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import androidx.fragment.app.Fragment
import com.altetor.qoqa.checkout.GuestLoginFragment
import ch.alpsoft.qoqa.ui.R
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    /** Requests whose connection fails, as with no network. */
    private var offline = listOf<String>()
    private val server = AppOnLocalServer {
        if (offline.any { request -> it.startsWith(request) }) throw IOException("offline")
        when (it) {
            "POST /v1/auth" -> """{"data":{"type":"user_token","id":"1","attributes":{"token":"tk-9"}}}"""
            "GET /v1/users/me" -> """{"data":{"type":"user","id":"5","attributes":{"email":"ann@mail.example"}}}"""
            else -> null
        }
    }

    private fun open(destination: Int, args: Bundle? = null) = server.open(destination, args)

    @After
    fun tearDown() {
        // The log-in and log-out work the app leaves to background coroutines ends before the app stops.
        Thread.sleep(300)
        server.idle(300)
        server.close()
    }

    private fun token() = GlobalContext.get().get<AppPreferences>().let { it.preferences.getString(it.tokenUrl.value, null) }

    /** Types the password into the shown login form and presses its "Log in" button. */
    private fun logInThrough(screen: Fragment) {
        val password = clickables(screen.requireView()).filter { SemanticsActions.SetText in it.config }.last()
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("s3cret"))
        server.idle(100)
        press(screen, "Log in")
    }

    @Test
    fun loginWithEmailAndPasswordStoresTheTokenAndLeavesThePage() {
        val (activity, screen) = open(R.id.loginFragment, Bundle().apply { putString("emailPrefill", "ann@mail.example") })
        assertTrue(screen is LoginFragment)
        logInThrough(screen)

        server.await { GlobalContext.get().get<UserModel>().userLiveData.value != null }
        // Compose's frame clock and snapshot notifications stay bound to the JVM's first Robolectric test, so
        // after other tests no recomposition follows a state change: the page is composed afresh instead, which
        // reads the logged user as a recomposition would (unless the page has already been left).
        server.idle(100)
        (screen.view as ComposeView?)?.run { disposeComposition(); createComposition() }
        server.await { activity.navController.currentDestination?.id != R.id.loginFragment }
        assertEquals("tk-9", token())
        assertTrue(server.wasAsked("GET /v1/users/me"))
        assertNotEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun checkoutLoginLogsInOrRemembersTheGuestChoice() {
        val args = Bundle().apply { putString("cartId", "shop-3"); putBoolean("isGuestAllowed", true) }
        val (activity, guest) = open(R.id.guestLoginFragment, args)
        assertTrue(guest is GuestLoginFragment)
        // Continuing as a guest remembers the choice for the cart's shop and leaves the page.
        press(guest, "Continue as guest button")
        server.idle(100)
        assertTrue(GlobalContext.get().get<AppPreferences>().getGuestCart("shop-3"))
        assertNotEquals(R.id.guestLoginFragment, activity.navController.currentDestination?.id)

        // Logging in instead stores the session and leaves the page too.

        activity.navController.navigate(R.id.guestLoginFragment, args)
        server.idle(500)
        logInThrough(activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!)
        server.await { token() != null && activity.navController.currentDestination?.id != R.id.guestLoginFragment }
        assertEquals("tk-9", token())
        assertNotEquals(R.id.guestLoginFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aStoredSessionIsConnectedAtStartAndTheAccountsLogoutButtonAsksThenClearsTheToken() {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("tk-9")
        val (_, account) = open(R.id.accountFragment)
        // MainActivity connects the stored session (AutoConnectJob): its user is loaded, and the account tab is the
        // signed-in menu with the logout button.
        server.await { GlobalContext.get().get<UserModel>().userLiveData.value != null }
        assertTrue(server.wasAsked("GET /v1/users/me"))
        server.remount(account.requireView())
        press(account, account.getString(R.string.account_item_logout))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        server.idle(100)
        assertNull(token())
    }

    @Test
    fun registeringTheDeviceOrLoggingOutWithoutNetworkDoesNotCrashTheApp() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            offline = listOf("POST /v1/device_tokens", "DELETE /v1/users/me/tokens")
            GlobalContext.get().get<AppPreferences>().run { setTokenUrl("tk-9"); devicePreferences.setPushToken("push-1") }
            val (_, account) = open(R.id.accountFragment)
            server.await { server.wasAsked("POST /v1/device_tokens") }
            server.remount(account.requireView())
            press(account, account.getString(R.string.account_item_logout))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            server.await { server.wasAsked("DELETE /v1/users/me/tokens/tk-9") }
            Thread.sleep(300)
            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** The login page's Register button opens the form; the keyboard's Done registers only once the terms are accepted, as the button does. */
    @Test
    fun registerFormsKeyboardDoneWaitsForTheAcceptedTerms() {
        val (activity, login) = open(R.id.loginFragment, Bundle().apply { putString("emailPrefill", "ann@mail.example") })
        press(login, "Register")
        server.idle(1000)
        val register = server.shown(activity)
        assertTrue(register is RegisterFragment)
        layOut(activity)
        val password = clickables(register.requireView()).filter { SemanticsActions.SetText in it.config }.last()
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("s3cret"))
        password.config[SemanticsActions.OnImeAction].action!!.invoke()
        server.idle(500)
        assertFalse(server.wasAsked("POST /v1/users"))

        press(register, "Accept legal terms")
        password.config[SemanticsActions.OnImeAction].action!!.invoke()
        server.await { server.wasAsked("POST /v1/users") }
        val sent = server.asked.single { it.startsWith("POST /v1/users") }
        assertTrue(sent, "ann@mail.example" in sent && "s3cret" in sent)
        // Once the answer is in, laid out again after its recompositions, as a device does on the next frame.
        server.idle(500)
        layOut(activity)
        server.idle(100)
    }
}
