package app.deeplink

import app.router.Route

/**
 * Group for the main tab.
 */
class MainRouteGroup(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // The group's own path selects tab 1; there are no child routes.
        builder.command(MainTabRoute(host))
    }
}
