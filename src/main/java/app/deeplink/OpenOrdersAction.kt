/*
 * Opens the orders screen with no arguments for any matched link, whatever its captured groups or
 * sign-in state.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class OpenOrdersAction(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        val navController = host.activity.navController

        RequestMapper.navigate(navController, R.id.ordersFragment, null)
    }
}
