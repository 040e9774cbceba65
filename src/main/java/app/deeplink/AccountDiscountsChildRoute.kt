/*
 * Gives a route builder a command that opens the account discounts screen, passing no arguments,
 * when the route matches.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import ch.alpsoft.qoqa.ui.R

class AccountDiscountsChildRoute(private val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(p1: Route.Builder) {
    p1.setCommand { RequestMapper.navigate(host.activity.navController, R.id.accountDiscountsFragment, null) }
  }
}
