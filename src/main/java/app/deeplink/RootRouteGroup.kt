package app.deeplink

import app.router.Route

/**
 * Root group for main deep links.
 */
class RootRouteGroup(private val host: DeepLinkHost) : (Route.RouteBuilder) -> Unit {
    override fun invoke(builder: Route.RouteBuilder) {
        builder.command(HomeScreen(host))
        // Both patterns accept an empty segment, because * allows zero characters.
        builder.route("/([a-zA-Z]*)", CategoryScreen(host))
        builder.route("/([0-9]*)", CommentsRoute(host))
    }
}
