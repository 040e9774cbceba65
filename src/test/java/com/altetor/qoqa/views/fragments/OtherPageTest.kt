package com.altetor.qoqa.views.fragments

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import app.models.LanguageModel
import app.screens.OtherLegalNoticesAction
import app.viewmodel2.OfferSpaceViewModel2
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import com.google.firebase.FirebaseApp
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The "Other" page (links from the server, legal notices in the webview, offer vouchers) in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class OtherPageTest {

    /** Paths asked of the local server; [vouchers] is the body of the "vouchers" offer, null for 404. */
    private val asked = mutableListOf<String>()
    private var vouchers: String? = null
    private val server = ServerSocket(0)

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val reader = it.getInputStream().bufferedReader()
                    val path = reader.readLine().orEmpty().split(" ").getOrElse(1) { "" }
                    while (!reader.readLine().isNullOrEmpty()) Unit
                    synchronized(asked) { asked += path }
                    val body = when {
                        path.startsWith("/v2/other_links") ->
                            """[{"title":"Help","content":[{"title":"FAQ","redirect_url":"https://shop.example/faq"}]}]"""
                        path.startsWith("/v2/websites") -> """[{"id":"1","identifier":"wwwqoqach","domain":"shop.example"}]"""
                        path.startsWith("/v1/offers/vouchers") -> vouchers
                        else -> null
                    }
                    val head = if (body != null) "200 OK\r\nContent-Type: application/json" else "404 Not Found"
                    val bytes = body.orEmpty().toByteArray()
                    it.getOutputStream().write("HTTP/1.1 $head\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray() + bytes)
                }
            }
        }
    }

    @After
    fun stopServer() = server.close()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts QoqaApp with the debug server override at the local server, opens the Other page. */
    private fun openOtherPage(): Pair<MainActivity, OtherFragment> {
        val base = RuntimeEnvironment.getApplication()
        val url = "http://localhost:${server.localPort}/"
        base.getSharedPreferences("beta-config", Context.MODE_PRIVATE).edit()
            .putString("server_urls", JSONArray(listOf(url, url)).toString()).commit()
        val sessions = ComponentName(base, "com.google.firebase.sessions.SessionLifecycleService")
        val service = Robolectric.setupService(Class.forName(sessions.className) as Class<out Service>)
        shadowOf(base).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
        FirebaseApp.initializeApp(base)
        val app = QoqaApp()
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        app.onCreate()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        activity.navController.navigate(R.id.otherFragment)
        idle(1000)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        return activity to navHost.childFragmentManager.primaryNavigationFragment as OtherFragment
    }

    /** Waits (main looper and the IO dispatcher) until [done] holds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idle(10) }
    }

    @Test
    fun showsTheServerLinksAndOpensLegalNoticesInTheWebview() {
        val (activity, fragment) = openOtherPage()
        assertTrue(fragment.view is ComposeView)
        val viewModel = fragment.getViewModel<OfferSpaceViewModel2>()

        // The screen observes the links: fetched from the server, stored, then read back from the cache.
        await { viewModel.links.value?.firstOrNull()?.content?.isNotEmpty() == true }
        val section = viewModel.links.value!!.single()
        assertEquals("Help", section.title)
        assertEquals("https://shop.example/faq", section.content!!.single().redirectUrl)

        // No "vouchers" offer (404): the entry stays hidden and the answer is remembered.
        await { viewModel.hasOfferVouchers.value == false && asked.any { it.startsWith("/v1/offers/vouchers") } }
        assertEquals(false, viewModel.hasOfferVouchers.value)
        assertEquals(false, fragment.get<AppPreferences>().getPreferences().getBoolean("has_offre_vouchers", true))

        // Legal notices: the site's page of the app's language, in the webview, titled as the row.
        OtherLegalNoticesAction(fragment).invoke()
        var started: Intent? = null
        await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        val language = fragment.get<LanguageModel>().currentLanguage
        assertEquals("https://shop.example/$language/legal_notices?no_layout=1", started!!.getStringExtra("url"))
        assertEquals(fragment.getString(R.string.other_legal_notices), started!!.getStringExtra("title"))
    }

    @Test
    fun showsTheVouchersEntryWhenTheVouchersOfferExists() {
        vouchers = """{"data":{"type":"offer","id":"vouchers","attributes":{}}}"""
        val (_, fragment) = openOtherPage()
        val viewModel = fragment.getViewModel<OfferSpaceViewModel2>()

        await { viewModel.offer.value != null }
        assertEquals("vouchers", viewModel.offer.value!!.id)
        assertEquals(true, viewModel.hasOfferVouchers.value)
        assertEquals(true, fragment.get<AppPreferences>().getPreferences().getBoolean("has_offre_vouchers", false))
    }
}
