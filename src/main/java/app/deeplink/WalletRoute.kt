package app.deeplink

import app.router.Route

class WalletRoute(val router: DeepLinkRouter2) : (Route.Builder) -> Unit {

    override fun invoke(subRoutes: Route.Builder) {

        subRoutes.apply {

            // The wallet path has no child routes and only runs PaymentMethodsRoute.
            command(PaymentMethodsRoute(router))
        }
    }
}
