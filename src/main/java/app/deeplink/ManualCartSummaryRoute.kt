/*
 * For /manual_carts/<digits>/summary, runs CheckoutWithFlagRoute on the captured cart id.
 */
package app.deeplink

import app.router.Route

class ManualCartSummaryRoute(private val context: DeepLinkRouter2) : Function1<Route.Builder, Unit> {
    override fun invoke(it: Route.Builder) {
        it.setCommand(CheckoutWithFlagRoute(context))
    }
}
