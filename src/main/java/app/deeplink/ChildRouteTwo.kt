package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import app.screens.CouponCodesFragmentArgs
import ch.alpsoft.qoqa.ui.R

/** An order's coupon codes: group 0 is the order id; without it nothing opens. */
class ChildRouteTwo(private val context: DeepLinkRouter2) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command {
            getGroup(0)?.let {
                val args = CouponCodesFragmentArgs(orderId = it).toBundle()
                RequestMapper.navigate(context.activity.navController, R.id.couponCodesFragment, args)
            }
        }
    }
}
