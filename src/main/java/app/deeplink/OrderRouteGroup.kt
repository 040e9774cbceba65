package app.deeplink

import app.router.Route

/**
 * Route group that runs the delete account route.
 */
class OrderRouteGroup(private val host: DeepLinkHost) : (Route.RouteBuilder) -> Unit {
    override fun invoke(builder: Route.RouteBuilder) {
        // The command registered here opens the delete account screen.
        builder.command(DeleteAccountRoute(host))
    }
}
