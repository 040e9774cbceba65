package app.deeplink

import app.router.Route.RouteBuilder

class OrdersRouteRegistrar(private val host: DeepLinking) : (RouteBuilder) -> Unit {
    override fun invoke(blogRouteBuilder: RouteBuilder) {
        blogRouteBuilder.command(BlogCommand(host))
    }
}
