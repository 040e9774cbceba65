/*
 * Opens checkout for the cart id in the first group, like the cart branch of CheckoutCommandRoute
 * but with the last argument set to true.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import checkout.CheckoutFragmentArgs
import ch.alpsoft.qoqa.ui.R

class CheckoutWithFlagRoute(private val context: DeepLinkRouter2) : Function1<RouteMatch, Unit> {
    override fun invoke(it: RouteMatch) {
        // When there is no first group, no navigation happens.
        val cartId = it.getGroup(0) ?: return
        val args = CheckoutFragmentArgs(null, cartId, null, null, false, true).toBundle()
        RequestMapper.navigate(
            context.activity.navController,
            R.id.checkoutFragment,
            args,
        )
    }
}
