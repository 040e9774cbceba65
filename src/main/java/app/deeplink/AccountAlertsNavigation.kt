package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

/** Opens the alerts and newsletters screen; match groups are ignored. */
class AccountAlertsNavigation(private val context: DeepLinkRouter2) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        RequestMapper.navigate(context.activity.navController, R.id.accountAlertsFragment, null)
    }
}
