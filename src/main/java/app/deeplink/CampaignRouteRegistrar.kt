/*
 * Registers CampaignCommandHandler, bound to the same host, as the command of the route being
 * built.
 */
package app.deeplink

import app.router.Route.Builder

class CampaignRouteRegistrar(private val host: DeepLinking) : (Builder) -> Unit {
    override fun invoke(campaignRouteBuilder: Builder) {
        campaignRouteBuilder.command(CampaignCommandHandler(host))
    }
}
