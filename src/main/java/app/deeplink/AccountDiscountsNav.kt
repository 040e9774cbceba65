/*
 * Handles a route match directly by opening the account discounts screen with no arguments; match
 * groups are ignored.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class AccountDiscountsNav(private val host: DeepLinkRouter) : (RouteMatch) -> Unit {
  override fun invoke(p1: RouteMatch) {
    RequestMapper.navigate(host.activity.navController, R.id.accountDiscountsFragment, null)
  }
}
