/*
 * Runs OrdersRoute for the bare path and adds a numeric child route.
 */
package app.deeplink

import app.router.Route

class CampaignUsersRoute(val router: DeepLinkRouter2) : (Route.Builder) -> Unit {

    override fun invoke(subRoutes: Route.Builder) {

        subRoutes.apply {

            command(OrdersRoute(router))
            // The pattern accepts zero or more digits, so "/42" captures "42".
            childRoute("/([0-9]*)", CampaignChildRoute(router))
        }
    }
}
