package app.deeplink

import app.router.Route.RouteBuilder

class PostRouteRegistrar(private val host: DeepLinking) : (RouteBuilder) -> Unit {
    override fun invoke(postRouteBuilder: RouteBuilder) {
        postRouteBuilder.command(OrdersNavAction(host))

        postRouteBuilder.childRoute("/([0-9]*)") {
            command(OrdersCommandRoute(host))

            childRoute("/coupon_codes") {
                command(CouponCodesCommand(host))
            }
        }
    }
}
