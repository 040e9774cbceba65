package app.deeplink

import app.router.Route.RouteBuilder

class CampaignRouteRegistrar(private val host: DeepLinking) : (RouteBuilder) -> Unit {
    override fun invoke(campaignRouteBuilder: RouteBuilder) {
        campaignRouteBuilder.command(CampaignCommandHandler(host))
    }
}
