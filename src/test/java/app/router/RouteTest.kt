/*
 * Checks route trees built with Router.Builder. A child route's pattern is appended to its
 * parent's, the URI path is matched against the joined pattern, and the match's groups include
 * both the parent's and the child's captures. match returns null when nothing matches.
 * match.command runs the deepest matching route's command, after the parent's before handler when
 * one is set, and the parent's own command or action is not run.
 */
package app.router

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTest {

    @Test
    fun childRouteMatchesTheJoinedPathAndReadsEveryGroup() {
        val seen = mutableListOf<String>()
        val builder = Router.Builder()
        builder.route("/offers/([a-zA-Z0-9]*)") { offer ->
            offer.setCommand { seen.add("offer ${it.getGroup(0)}") }
            offer.route("/carts/([a-zA-Z]*)") { cart ->
                cart.setCommand { seen.add("cart ${it.getGroup(0)} ${it.getGroup(1)}") }
            }
        }
        // Only the outer route is a top-level route; the child is registered under it.
        val route = builder.routes.single()

        // For /offers/a1/carts/xy, group 0 is a1 from the parent's pattern and group 1 is xy from
        // the child's.
        val match = route.match(Uri.parse("https://shop.example/offers/a1/carts/xy"))!!
        match.command(match)

        // Only the child's command ran; the offer route's own command did not.
        assertEquals(listOf("cart a1 xy"), seen)
        assertNull(route.match(Uri.parse("https://shop.example/posts/1")))
    }

    @Test
    fun parentBeforeHandlerRunsAheadOfTheChildCommand() {
        val seen = mutableListOf<String>()
        val builder = Router.Builder()
        builder.route("/account") { account ->
            account.before = { seen.add("tab") }
            account.action = { seen.add("account") }
            // The child's command sees the full URI, so uri.path includes the parent's /account
            // segment.
            account.childRoute("/orders") { command { seen.add("orders ${uri.path}") } }
        }
        val route = builder.routes.single()

        val match = route.match(Uri.parse("https://shop.example/account/orders"))!!
        match.command(match)

        // before ran first and account's action did not run at all.
        assertEquals(listOf("tab", "orders /account/orders"), seen)
    }
}
