/*
 * Builds the root table: the bare path goes to HomeScreen, a letters-only segment such as /orders
 * goes to OrdersRouteRegistrar, and a digits-only segment such as /123 goes to CommentsRoute.
 */
package app.deeplink

import app.router.Route

/**
 * Root group for main deep links.
 */
class RootRouteGroup(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command(HomeScreen(host))
        builder.route("/([a-zA-Z]*)", OrdersRouteRegistrar(host))
        builder.route("/([0-9]*)", CommentsRoute(host))
    }
}
