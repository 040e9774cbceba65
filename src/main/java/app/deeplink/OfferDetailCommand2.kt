/*
 * Handles an offer link by switching the main activity to tab 1. When the match has a group 0
 * value, it also opens the offer detail screen with that value as the offer ID, in preview mode.
 */
package app.deeplink

import app.screens.OfferDetailArgs
import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class OfferDetailCommand2(val router: DeepLinkRouter2) : (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {

        // The tab switch happens even when group 0 is null, in which case no screen is opened.
        router.activity.selectTab(1, borderless = true)

        match.group(0)?.let {

            val args = OfferDetailArgs(offerID = it, preview = true).toBundle()
            RequestMapper.navigate(router.activity.navController, R.id.offerDetailFragment, args)
        }
    }
}
