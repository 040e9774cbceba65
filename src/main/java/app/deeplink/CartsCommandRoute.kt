/*
 * Route builder whose matched command is CheckoutCommandRoute, used by both offer-cart patterns in
 * MainRouter.
 */
package app.deeplink

import app.router.Route

class CartsCommandRoute(private val context: DeepLinkRouter2) : Function1<Route.Builder, Unit> {
    override fun invoke(it: Route.Builder) {
        it.setCommand(CheckoutCommandRoute(context))
    }
}
