/*
 * Configures a route so that matching it runs OpenLinkCommand with the shared router.
 */
package app.deeplink

import app.router.Route

class AccountRoute(val router: DeepLinkRouter2) : (Route.Builder) -> Unit {

    override fun invoke(route: Route.Builder) {

        route.apply {

            command(OpenLinkCommand(router))
        }
    }
}
