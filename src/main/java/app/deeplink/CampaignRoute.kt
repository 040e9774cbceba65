/*
 * Route command that opens the campaign screen for the id in the match's first capture group.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import app.screens.CampaignFragmentArgs
import ch.alpsoft.qoqa.ui.R

class CampaignRoute(private val context: DeepLinkRouter2) : Function1<RouteMatch, Unit> {
    override fun invoke(it: RouteMatch) {
        // When there is no first group, the link is dropped and nothing is opened.
        val campaignId = it.getGroup(0) ?: return
        val args = CampaignFragmentArgs(campaignId).toBundle()
        RequestMapper.navigate(
            context.activity.navController,
            R.id.campaignFragment,
            args,
        )
    }
}
