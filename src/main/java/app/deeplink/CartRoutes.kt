/*
 * Route builder making AddressListNavigationAlt the command run when this route matches.
 */
package app.deeplink

import app.router.Route

class CartRoutes(private val context: DeepLinkRouter2) : Function1<Route.Builder, Unit> {
    override fun invoke(it: Route.Builder) {
        it.setCommand(AddressListNavigationAlt(context))
    }
}
