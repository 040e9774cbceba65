package app.deeplink

import app.router.Route

/**
 * Route group for account settings, with a /shipping_address child route.
 */
class AccountSettingsRoute(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // The group's own path runs the settings screen, and /shipping_address is nested beneath
        // it.
        builder.command(CampaignRoute(host))
        builder.route("/shipping_address", ShippingAddressScreen(host))
    }
}
