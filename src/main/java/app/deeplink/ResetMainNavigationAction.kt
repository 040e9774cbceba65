/*
 * Switches the activity to tab 1, passing false, for any matched link.
 */
package app.deeplink

import app.router.RouteMatch

class ResetMainNavigationAction(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        host.activity.selectTab(1, false)
    }
}
