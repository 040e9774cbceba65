/*
 * Route command that takes the match's first captured group as an offer id and opens the coupon
 * codes screen for that offer with used set to true.
 */
package app.deeplink

import app.navigation.navigateTo
import app.router.RouteMatch
import app.screens.CouponCodesFragmentArgs
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class CouponCodesCommand3(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        // If the group is missing, navigation is skipped.
        match.getGroup(0)?.let { offerId ->
            val args = CouponCodesFragmentArgs(offerId = offerId, used = true).toBundle()
            navigator.activity.navController.navigateTo(R.id.couponCodesFragment, args)
        }
    }
}
