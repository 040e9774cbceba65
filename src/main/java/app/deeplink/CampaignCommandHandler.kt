/*
 * Opens the campaign screen for a matched deep link, passing the first captured group as the slug
 * with the second argument set to true.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import app.screens.CampaignFragmentArgs
import ch.alpsoft.qoqa.ui.R

class CampaignCommandHandler(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        val slug = p1.getGroup(0)
        // A match without a first group opens nothing.
        if (slug != null) {
            val args = CampaignFragmentArgs(slug, true).toBundle()
            val navController = host.activity.navController

            RequestMapper.navigate(navController, R.id.campaignFragment, args)
        }
    }
}
