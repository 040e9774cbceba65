/*
 * Switches the host activity to tab 1 with false, making the same call as MainTabRoute.
 */
package app.deeplink

import app.router.RouteMatch

/**
 * Selects tab 1.
 */
class MainTabRouteC(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        host.activity.selectTab(1, false)
    }
}
