/*
 * Registers GuestRegisterRoute as the only command for the guest group's own path.
 */
package app.deeplink

import app.router.Route

/**
 * Group for guest routes.
 */
class GuestRouteGroup(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command(GuestRegisterRoute(host))
    }
}
