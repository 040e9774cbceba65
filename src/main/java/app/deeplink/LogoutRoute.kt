/*
 * Configures a route so that matching it runs LogoutCommand, which opens the privacy settings.
 */
package app.deeplink

import app.router.Route

class LogoutRoute(val router: DeepLinkRouter2) : (Route.Builder) -> Unit {

    override fun invoke(route: Route.Builder) {

        route.apply {

            command(LogoutCommand(router))
        }
    }
}
