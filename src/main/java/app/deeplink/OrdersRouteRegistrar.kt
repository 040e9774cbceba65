/*
 * Registers BlogCommand, bound to the host, as the command of the route being built.
 */
package app.deeplink

import app.router.Route.Builder

class OrdersRouteRegistrar(private val host: DeepLinking) : (Builder) -> Unit {
    override fun invoke(blogRouteBuilder: Builder) {
        blogRouteBuilder.command(BlogCommand(host))
    }
}
