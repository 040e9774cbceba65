/*
 * On a route match, selects tab 3 and ignores the match itself.
 */
package app.deeplink

import app.router.RouteMatch

class ShopTabRoute(private val host: DeepLinkRouter) : (RouteMatch) -> Unit {
  override fun invoke(p1: RouteMatch) {
    host.activity.selectTab(3, true)
  }
}
