/*
 * Navigates to the coupon codes screen with no arguments and ignores the match's contents.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class CouponCodesCommand2(val router: DeepLinkRouter2) : (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {

        RequestMapper.navigate(router.activity.navController, R.id.accountCouponCodesFragment, null)
    }
}
