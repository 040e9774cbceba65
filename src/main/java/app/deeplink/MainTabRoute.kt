/*
 * Switches the host activity to tab 1, passing false as selectTab's second argument.
 */
package app.deeplink

import app.router.RouteMatch

/**
 * Selects tab 1.
 */
class MainTabRoute(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        host.activity.selectTab(1, false)
    }
}
