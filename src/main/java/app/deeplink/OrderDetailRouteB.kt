package app.deeplink

import app.router.RouteMatch
import app.screens.OrderFragmentArgs
import ch.alpsoft.qoqa.ui.R
import navigation.navigate

/**
 * Deep link route for order details page.
 */
class OrderDetailRouteB(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        // Passes editOrder = true, unlike OrderDetailRoute2; with no captured ID there is no
        // navigation.
        match.group(0)?.let { id ->
            navigate(
                host.activity.navController,
                R.id.orderFragment,
                OrderFragmentArgs(id, editOrder = true).toBundle()
            )
        }
    }
}
