/*
 * Switches the host activity to tab 3, passing false as selectTab's second argument.
 */
package app.deeplink

import app.router.RouteMatch

/**
 * Selects tab 3.
 */
class MainTabRouteB(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        host.activity.selectTab(3, false)
    }
}
