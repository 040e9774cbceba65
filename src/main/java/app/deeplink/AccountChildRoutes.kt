package app.deeplink

import app.router.Route

/** The account profile path: opens the profile screen. */
class AccountChildRoutes(private val host: DeepLinkRouter2) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command(AccountProfileRoute(host))
    }
}
