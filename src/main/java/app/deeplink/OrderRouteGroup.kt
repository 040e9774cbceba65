package app.deeplink

import app.router.Route

/**
 * Route group that runs the delete account route.
 */
class OrderRouteGroup(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // The command registered here opens the delete account screen.
        builder.command(DeleteAccountRoute(host))
    }
}
