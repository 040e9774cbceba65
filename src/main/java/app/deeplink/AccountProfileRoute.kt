/*
 * On a route match, opens the account profile screen with no arguments; nothing from the match is
 * read.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class AccountProfileRoute(private val host: DeepLinkRouter) : (RouteMatch) -> Unit {
  override fun invoke(p0: RouteMatch) {
    RequestMapper.navigate(host.activity.navController, R.id.accountProfileFragment, null)
  }
}
