/*
 * Route builder whose bare match runs OrderDetailRoute2 and whose fixed sub-paths, such as
 * /edit_order or /coupon_codes, each hand off to their own builder.
 */
package app.deeplink

import app.router.Route

class CheckoutRoutes(private val context: DeepLinkRouter2) : Function1<Route.Builder, Unit> {
    override fun invoke(it: Route.Builder) {
        it.setCommand(OrderDetailRoute2(context))
        it.route("/edit_order", OrderDetailGroup(context))
        it.route("/shipping_address", OrderDetailChildRoute(context))
        it.route("/differ_shipping", OrderBundleChildRoute(context))
        it.route("/coupon_codes", ChildRouteTwo(context))
        it.route("/purchase_option_failed", PurchaseChildRoute(context))
    }
}
