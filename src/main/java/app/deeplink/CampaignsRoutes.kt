/*
 * Route builder that runs OpenOrdersAction on its own match and adds sub-routes for
 * /campaigns/<digits> and for one segment of letters, digits or hyphens.
 */
package app.deeplink

import app.router.Route

class CampaignsRoutes(private val context: DeepLinkRouter2) : Function1<Route.Builder, Unit> {
    override fun invoke(it: Route.Builder) {
        it.setCommand(OpenOrdersAction(context))
        it.route("/campaigns/([0-9]*)", AccountSettingsRoute(context))
        it.route("/([0-9a-zA-Z\\-]*)", CheckoutRoutes(context))
    }
}
