package com.altetor.qoqa

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import app.checkout.layOut
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.HomeFragment
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import shopserver.ShopServer

/**
 * The start (not a test: surefire's default includes don't pick it up; README: `mvn -B -q test -Dtest=AppStart`).
 * Starts the shop server's stand-in on the data folder (`-Dshop.data=DIR`, else stubs/shopserver/data), points the
 * app's own server setting at it, starts QoqaApp and MainActivity as the process does, lets the first screen load,
 * then prints what it shows (text views' and compositions' texts, in screen order) and the requests the app sent.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val data = File(System.getProperty("shop.data") ?: "stubs/shopserver/data")
        ShopServer(data).use { server ->
            val base = RuntimeEnvironment.getApplication()
            base.getSharedPreferences("beta-config", Context.MODE_PRIVATE).edit()
                .putString("server_urls", JSONArray(listOf(server.url, server.url)).toString()).commit()
            // The manifest's init providers, which Robolectric does not run: ML Kit's here, Firebase's in startQoqaApp.
            MlKitContext.initializeIfNeeded(base)
            startQoqaApp(base)
            // Home shows running animations: frames come only as the clock is advanced.
            ShadowChoreographer.setPaused(true)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // The list was laid out before the universes came, and keeps its first item in view: back to its top.
            val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.navHost)!!
            (navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.listScroller?.invoke()
            layOut(controller.get())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("\n== The first screen (${data.path}) shows:")
            shown(controller.get().window.decorView).forEach { println("  $it") }
            println("== The app sent:")
            synchronized(server.asked) { server.asked.forEach { println("  $it") } }
            controller.close()
        }
    }

    /** The texts shown under [view]: text views' texts, then each composition's. */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.texts().map { "[compose] $it" }
        view is TextView -> listOf("[view] ${view.text}")
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.substringAfter("] ").isNotBlank() }
}
