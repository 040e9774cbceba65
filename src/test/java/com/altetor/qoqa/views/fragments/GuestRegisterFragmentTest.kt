/*
 * Robolectric tests for the screen where a guest of order R-77 creates an account. The first test
 * starts QoqaApp with a UserModel whose ApiService runs through an interceptor: it records each
 * request with its body in seen, answers the invoice path with 200 and every other path with a 404
 * refusal, and steps through the flow by idling the main looper in loops. The other tests use
 * AppOnLocalServer and open the screen from a sign_guest link through deepLinkHandler. They type
 * into the Compose fields through semantics actions and check the request lines that the server
 * recorded. The last test also recreates the activity between typing and sending.
 */
package com.altetor.qoqa.views.fragments

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.press
import app.checkout.texts
import app.api.ApiService
import app.models.UserModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.startQoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import java.time.Duration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class GuestRegisterFragmentTest {

    /**
     * Each intercepted request with its body text, in the order they were sent.
     */
    private val seen = mutableListOf<Pair<Request, String>>()

    /** Starts QoqaApp as MainActivityStartTest does; the user model's API is answered here. */
    private fun startApp() {
        // QoqaApp starts first, so the module loaded after it provides the UserModel that the
        // screen gets.
        startQoqaApp()
        loadKoinModules(module {
            single {
                // The interceptor never calls proceed: it builds the response for every request
                // itself.
                val client = get<OkHttpClient>().newBuilder().addInterceptor(Interceptor { chain ->
                    val body = chain.request().body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }.orEmpty()
                    seen.add(chain.request() to body)
                    // Only this exact path gets a 200 with the invoice; every other path gets a
                    // 404 with an error body.
                    val invoice = chain.request().url.encodedPath == "/v1/invoices/R-77"
                    // The registration is refused (404 stops retryIO at once).
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(if (invoice) 200 else 404).message("x")
                        .body((if (invoice) """{"data":{"type":"invoice","id":"1","attributes":{"user_id":"u9",
                            "user_email":"guest@mail.example","is_user_guest":true,"order_reference":"R-77"}}}"""
                        else """{"errors":[{"code":1,"title":"Refused","detail":"No account"}]}""").toResponseBody())
                        .build()
                }).build()
                // The app's Retrofit is rebuilt with the intercepting client as its call factory,
                // so every ApiService call goes through the interceptor.
                val api = get<Retrofit>().newBuilder().callFactory(client).build().create(ApiService::class.java)
                UserModel(get(), api, get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
        })
    }

    /**
     * Runs main looper tasks due within the next 100 ms of the shadow clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun guestRegisterFetchesTheInvoiceAndRegistersItsEmail() {
        // With the choreographer paused, frames follow the looper's clock as idle advances it.
        ShadowChoreographer.setPaused(true)
        startApp()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // A second of looper time for the activity to start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The screen's arguments are the token, the order reference and a null target.
            activity.navController.navigate(R.id.guestRegisterFragment, Bundle().apply {
                putString("token", "tk1"); putString("reference", "R-77"); putString("target", null)
            })
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            var screen: GuestRegisterFragment? = null
            // At most 50 rounds of 100 ms of looper time plus 20 ms of real sleep, ending once the
            // invoice's e-mail has reached the view model.
            for (i in 0 until 50) {
                idle()
                screen = navHost.childFragmentManager.primaryNavigationFragment as? GuestRegisterFragment
                if (screen?.viewModel?.email?.isNotEmpty() == true) break
                Thread.sleep(20)
            }
            // single also checks that the invoice was asked for exactly once.
            val (invoice, _) = seen.single { it.first.url.encodedPath.startsWith("/v1/invoices") }
            // The token goes to the server as a query parameter.
            assertEquals("tk1", invoice.url.queryParameter("token"))
            assertEquals("guest@mail.example", screen!!.viewModel.state.value?.email)
            assertEquals(false, screen.viewModel.state.value?.loading)

            // The form's button registers the invoice's e-mail with the typed password.
            screen.viewModel.register("secret123")
            for (i in 0 until 50) {
                idle()
                // Stops once loading has ended and a dialog is stacked, which is the state the
                // refusal should leave.
                if (screen.viewModel.state.value?.loading == false && screen.viewModel.dialog.value?.content() != null) break
                Thread.sleep(20)
            }
            // Exactly one registration was sent, and its body carries the e-mail and the password.
            val (register, body) = seen.single { it.first.method == "POST" && it.first.url.encodedPath == "/v1/users" }
            assertTrue(body, body.contains("guest@mail.example") && body.contains("secret123"))
            // The refusal is stacked as a dialog and the form can be sent again.
            assertEquals(false, screen.viewModel.state.value?.loading)
            assertEquals(R.id.guestRegisterFragment, activity.navController.currentDestination?.id)
            // The URL is the message shown if the assertion fails.
            assertTrue(register.url.toString(), screen.viewModel.dialog.value?.content() != null)
            // The screen shows it: composed anew (this host gives frames only to a run's first test), its dialog has
            // the server's words.
            val view = screen.requireView()
            (view.parent as ViewGroup).run { val at = indexOfChild(view); removeView(view); addView(view, at) }
            idle()
            // The dialog that Robolectric recorded as shown most recently.
            val dialog = ShadowDialog.getLatestDialog()!!
            assertTrue(dialog.isShowing)
            val words = composeRoot(dialog.window!!.decorView)!!.texts()
            assertTrue(words.toString(), words.containsAll(listOf("Refused", "No account")))
        }
    }

    @Test
    fun theOrderMailsLinkRegistersTheGuestAndOpensTheAccountPage() = AppOnLocalServer {
        when (it.substringBefore('?')) {
            "GET /v1/invoices/R-77" -> """{"data":{"type":"invoice","id":"1","attributes":{"user_id":"u9",
                "user_email":"guest@mail.example","is_user_guest":true,"order_reference":"R-77"}}}"""
            "POST /v1/users" -> """{"data":{"type":"user","id":"u9","attributes":{}},"meta":{"token":"tk-9"}}"""
            "GET /v1/users/me" -> """{"data":{"type":"user","id":"u9","attributes":{"email":"guest@mail.example"}}}"""
            else -> null
        }
    }.use { server ->
        val (activity, _) = server.start()
        // The link carries the reference and token that the screen would otherwise get as
        // arguments.
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/users/sign_guest?reference=R-77&token=tk1"))
        // Waits until the screen is on top and has loaded the invoice's e-mail into its view
        // model.
        server.await { (server.shown(activity) as? GuestRegisterFragment)?.viewModel?.email?.isNotEmpty() == true }
        val screen = server.shown(activity)
        // Remounted so that the fields are composed with the loaded state.
        server.remount(screen.requireView())
        // The last editable field is the password.
        val password = clickables(screen.requireView()).last { SemanticsActions.SetText in it.config }
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret123"))
        server.idle(100)
        press(screen, screen.getString(R.string.payment_success_create_qoqa_conn_account))
        // The screen is left and the account page of the new user shows.
        server.await { activity.navController.currentDestination?.id == R.id.accountFragment }
        // The recorded registration request must carry the typed password.
        assertTrue(server.asked.toString(), server.asked.any { it.startsWith("POST /v1/users") && "secret123" in it })
        assertEquals(R.id.accountFragment, activity.navController.currentDestination?.id)
        val account = server.shown(activity).also { server.remount(it.requireView()) }
        // The logout entry on the account page is what the test takes as the new user being signed
        // in.
        assertTrue(account.getString(R.string.account_item_logout) in composeRoot(account.requireView())!!.texts())
    }

    /** The shop's answers when the guest of order R-77 registers as ann@mail.example. */
    private fun annRegisters(request: String) = when (request.substringBefore('?')) {
        "GET /v1/invoices/R-77" -> """{"data":{"type":"invoice","id":"1","attributes":{"user_id":"u9",
            "user_email":"guest@mail.example","is_user_guest":true,"order_reference":"R-77"}}}"""
        "POST /v1/users" -> """{"data":{"type":"user","id":"u9","attributes":{}},"meta":{"token":"tk-9"}}"""
        "GET /v1/users/me" -> """{"data":{"type":"user","id":"u9","attributes":{"email":"ann@mail.example"}}}"""
        else -> null
    }

    /** The guest corrects the invoice's e-mail before creating the account: the typed e-mail is the one registered. */
    @Test
    fun theTypedEmailIsTheOneRegistered() = AppOnLocalServer(answer = ::annRegisters).use { server ->
        val (activity, _) = server.start()
        // The same sign_guest link as in the test above.
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/users/sign_guest?reference=R-77&token=tk1"))
        server.await { (server.shown(activity) as? GuestRegisterFragment)?.viewModel?.email?.isNotEmpty() == true }
        val screen = server.shown(activity)
        server.remount(screen.requireView())
        // The first two editable fields, in order: the e-mail, then the password.
        val (email, password) = clickables(screen.requireView()).filter { SemanticsActions.SetText in it.config }
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@mail.example"))
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret123"))
        server.idle(100)
        press(screen, screen.getString(R.string.payment_success_create_qoqa_conn_account))
        server.await { activity.navController.currentDestination?.id == R.id.accountFragment }
        // Exactly one registration was sent; it has the typed e-mail and not the invoice's.
        val register = server.asked.single { it.startsWith("POST /v1/users") }
        assertTrue(register, "ann@mail.example" in register && "guest@mail.example" !in register)
    }

    /** The phone is turned after the e-mail was corrected: the screen keeps it, asks the invoice no second time, and registers it. */
    @Test
    fun aRotationKeepsTheTypedEmail() = AppOnLocalServer(answer = ::annRegisters).use { server ->
        val (first, _) = server.start()
        // The screen is opened from the link, and the e-mail is corrected before the turn.
        first.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/users/sign_guest?reference=R-77&token=tk1"))
        server.await { (server.shown(first) as? GuestRegisterFragment)?.viewModel?.email?.isNotEmpty() == true }
        server.remount(server.shown(first).requireView())
        val email = clickables(server.shown(first).requireView()).first { SemanticsActions.SetText in it.config }
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@mail.example"))
        server.idle(100)

        // A copy of the current configuration, switched to landscape.
        val turned = Configuration(first.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        // The controller recreates the activity for the new configuration, and get returns the new
        // instance.
        val activity = server.controller(first).configurationChange(turned).visible().get()
        server.idle(1000)
        // The cast fails if the recreated activity shows any other screen.
        val screen = server.shown(activity) as GuestRegisterFragment
        server.remount(screen.requireView())
        val (shown, password) = clickables(screen.requireView()).filter { SemanticsActions.SetText in it.config }
        // The corrected e-mail survived the recreation.
        assertEquals("ann@mail.example", shown.config[SemanticsProperties.EditableText].text)
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret123"))
        server.idle(100)
        press(screen, screen.getString(R.string.payment_success_create_qoqa_conn_account))
        server.await { activity.navController.currentDestination?.id == R.id.accountFragment }
        // The invoice is fetched once in all, so the recreated screen did not fetch it again.
        assertEquals(1, server.asked.count { it.startsWith("GET /v1/invoices") })
        assertTrue(server.asked.toString(), server.asked.any { it.startsWith("POST /v1/users") && "ann@mail.example" in it })
    }
}
