/*
 * Registers ResetMainNavigationAction as the command that runs for the product group's own path.
 */
package app.deeplink

import app.router.Route

/**
 * Route for product deep link.
 */
class ProductRoute(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command(ResetMainNavigationAction(host))
    }
}
