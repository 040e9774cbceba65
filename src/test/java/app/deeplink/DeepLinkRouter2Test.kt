/*
 * Drives the deep-link handler of a fully set-up MainActivity and checks where each kind of link
 * ends. Unmatched web links start WebViewActivity with the URL unchanged, non-http(s) schemes
 * start nothing, account and contact paths move the NavController to their fragments, and an
 * unknown contact category leaves the destination as it was. withMainActivity pauses the
 * Choreographer, sets up the activity and advances the main looper by a second before handing the
 * activity to a test. Navigation results are read after a further idle.
 */
package app.deeplink

import android.net.Uri
import android.os.Looper
import com.altetor.qoqa.LocalApiApp
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.activities.WebViewActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The launcher's deep-link router, as MainActivity gets it from its Koin scope. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouter2Test {

    private fun withMainActivity(block: (MainActivity) -> Unit) {
        // With the choreographer paused, frame callbacks run only as the main looper's clock is
        // advanced, so the idleFor calls decide when frames are processed.
        ShadowChoreographer.setPaused(true)
        LocalApiApp { null }
        // use closes the controller when the block ends, so each test's activity is torn down
        // before the next test starts.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            block(controller.get())
        }
    }

    @Test
    fun linkWithNoRouteOpensAsItCameInTheWebView() = withMainActivity { activity ->
        // "/fr" is dropped for matching only; no route matches, so the link opens as a web page (no Custom Tabs
        // service here, so in WebViewActivity), with its language.
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/nowhere/at/all"))
        // nextStartedActivity returns the next intent the activity started, or null when it
        // started none.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The URL in the extra still holds the /fr prefix, even though the prefix was ignored
        // during route matching.
        assertEquals("https://www.example.test/fr/nowhere/at/all", started.getStringExtra("url"))
    }

    @Test
    fun aPostLinkToASiteTheAppDoesNotHandleStaysInTheWebView() = withMainActivity { activity ->
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/nowhere/at/all"))
        // As on a device, an intent that no activity takes is refused.
        shadowOf(activity.application).checkActivities(true)
        // The intent the handler produced is used to build WebViewActivity directly, so the test
        // can inspect that activity's own WebViewClient.
        Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { web ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Searches the view tree depth-first and returns the first WebView it finds, or null;
            // the !! below turns a missing WebView into a test failure.
            fun find(view: android.view.View): android.webkit.WebView? = view as? android.webkit.WebView
                ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            val webView = find(web.get().window.decorView)!!
            // No app takes this site's links, so the web view loads the page itself and stays open.
            assertEquals(false, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://blog.example.org/posts/7"))
            // The activity must still be open after the check, which shows the link did not hand
            // the page off and close the screen.
            assertEquals(false, web.get().isFinishing)
        }
    }

    @Test
    fun nonWebSchemesAreNotOpened() = withMainActivity { activity ->
        activity.deepLinkHandler.openWebUri(Uri.parse("ftp://www.example.test/file"))
        // httpsx is refused like ftp, so only the exact web schemes are accepted and a longer
        // scheme that merely starts with https is not.
        activity.deepLinkHandler.openWebUri(Uri.parse("httpsx://www.example.test/"))
        // Neither call may start an activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signUpSignInPasswordAndContactLinksOpenTheirScreens() = withMainActivity { activity ->
        fun open(path: String): Int? {
            // Each path gets the same /fr prefix that real links carry.
            activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr$path"))
            // The navigation lands only after the main looper runs, so the destination is read
            // after idling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return activity.navController.currentDestination?.id
        }
        assertEquals(R.id.registerFragment, open("/users/sign_up"))
        assertEquals(R.id.loginFragment, open("/users/sign_in"))
        assertEquals(R.id.recoveryPasswordFragment, open("/users/password/new"))
        assertEquals(R.id.supportFragment, open("/contact"))
        assertEquals(R.id.supportSosFragment, open("/contact/websites"))
        // The contact subpath reaches the fragment as a typed category argument, which is read
        // here from the current back stack entry.
        assertEquals(CustomerServiceCategory.Type.WEBSITES, activity.navController.currentBackStackEntry?.arguments?.get("categoryType"))
    }

    @Test
    fun contactLinkWithAnUnknownCategoryOpensNothing() = withMainActivity { activity ->
        val before = activity.navController.currentDestination?.id
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/contact/nowhere"))
        // A trailing segment after an unknown category does not make the link match any route
        // either.
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/contact/nowhere/12"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(before, activity.navController.currentDestination?.id)
    }
}
