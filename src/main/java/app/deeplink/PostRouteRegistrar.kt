/*
 * Builds a route with OrdersNavAction as its command, a numeric child route handled by
 * OrdersCommandRoute, and below that a /coupon_codes route.
 */
package app.deeplink

import app.router.Route.Builder

class PostRouteRegistrar(private val host: DeepLinking) : (Builder) -> Unit {
    override fun invoke(postRouteBuilder: Builder) {
        postRouteBuilder.command(OrdersNavAction(host))

        postRouteBuilder.childRoute("/([0-9]*)") {
            command(OrdersCommandRoute(host))

            childRoute("/coupon_codes") {
                command(CouponCodesCommand(host))
            }
        }
    }
}
