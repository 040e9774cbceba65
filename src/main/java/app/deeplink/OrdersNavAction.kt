/*
 * Route command that ignores the match and opens the orders destination without arguments, the
 * same as OrdersCommandRoute.
 */
package app.deeplink

import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class OrdersNavAction(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        navigator.activity.navController.navigateTo(R.id.ordersFragment, null)
    }
}
