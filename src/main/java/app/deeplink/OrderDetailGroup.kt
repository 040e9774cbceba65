package app.deeplink

import app.router.Route

/**
 * Group for an order detail.
 */
class OrderDetailGroup(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // The group's own path opens the order with editOrder set.
        builder.command(OrderDetailRouteB(host))
    }
}
