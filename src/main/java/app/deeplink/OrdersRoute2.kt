package app.deeplink

import app.router.Route

/**
 * Route for deep link to orders list.
 */
class OrdersRoute2(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // Registers the orders screen as this route's only command, with no child routes.
        builder.command(OrdersScreen(host))
    }
}
