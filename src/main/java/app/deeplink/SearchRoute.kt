/*
 * Sets the route builder's command to a MainTabRouteC bound to the same router.
 */
package app.deeplink

import app.router.Route

class SearchRoute(private val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(p1: Route.Builder) {
    p1.setCommand(MainTabRouteC(host))
  }
}
