package app.deeplink

import androidx.compose.ui.platform.z3_2
import app.router.RouteMatch
import app.screens.OrderFragmentArgs
import ch.alpsoft.qoqa.ui.R
import navigation.navigate

/**
 * Deep link route for order details page.
 */
class OrderDetailRoute2(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        // With no captured ID nothing happens; otherwise only the ID is passed, unlike
        // OrderDetailRouteB.
        match.group(0)?.let { id ->
            navigate(
                z3_2.o(host.activity),
                R.id.orderFragment,
                OrderFragmentArgs(id).toBundle()
            )
        }
    }
}
