package app.deeplink

import androidx.compose.ui.platform.NavControllers
import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class OpenOrdersAction(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        val navController = NavControllers.find(host.activity)

        RequestMapper.navigate(navController, R.id.ordersFragment, null)
    }
}
