package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

/** Opens the address book; match groups are ignored. */
class AddressListNavigationAlt(private val context: DeepLinkRouter2) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        RequestMapper.navigate(context.activity.navController, R.id.addressListFragment, null)
    }
}
