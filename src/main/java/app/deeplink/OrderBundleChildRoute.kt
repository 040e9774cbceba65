/*
 * Gives a route builder a command that opens the order screen for the purchase id in group 0 with
 * differShipping set to true; without that group nothing opens.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import ch.alpsoft.qoqa.ui.R
import app.screens.OrderFragmentArgs

class OrderBundleChildRoute(private val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(p1: Route.Builder) {
    p1.setCommand { match ->
      match.getGroup(0)?.let {
        val bundle = OrderFragmentArgs(purchaseId = it, differShipping = true).toBundle()
        RequestMapper.navigate(host.activity.navController, R.id.orderFragment, bundle)
      }
    }
  }
}
