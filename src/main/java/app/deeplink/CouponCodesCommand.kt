/*
 * Opens the coupon codes screen for the offer id taken from a route match, with the used flag
 * always passed as true.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import app.screens.CouponCodesFragmentArgs

class CouponCodesCommand(private val host: DeepLinkRouter) : (RouteMatch) -> Unit {
  override fun invoke(p1: RouteMatch) {
    // Group 0 is the offer id; without it nothing opens.
    p1.getGroup(0)?.let {
      val bundle = CouponCodesFragmentArgs(offerId = it, used = true).toBundle()
      RequestMapper.navigate(host.activity.navController, R.id.couponCodesFragment, bundle)
    }
  }
}
