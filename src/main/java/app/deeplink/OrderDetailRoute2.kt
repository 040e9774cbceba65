/*
 * Opens the order screen for the ID captured by the route's first group, without the editOrder
 * flag that OrderDetailRouteB sets.
 */
package app.deeplink

import app.router.RouteMatch
import app.screens.OrderFragmentArgs
import ch.alpsoft.qoqa.ui.R
import navigation.navigate

/**
 * Deep link route for order details page.
 */
class OrderDetailRoute2(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        // When no ID is captured, no navigation happens.
        match.group(0)?.let { id ->
            navigate(
                host.activity.navController,
                R.id.orderFragment,
                OrderFragmentArgs(id).toBundle()
            )
        }
    }
}
