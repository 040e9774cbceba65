/*
 * Switches the host activity to tab 3 and passes true as selectTab's second argument, unlike
 * MainTabRouteB.
 */
package app.deeplink

import app.router.RouteMatch

/**
 * Selects tab 3.
 */
class SupportCloseRoute(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        host.activity.apply {
            selectTab(3, true)
        }
    }
}
