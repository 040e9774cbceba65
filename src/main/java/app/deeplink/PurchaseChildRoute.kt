package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import android.os.Bundle
import ch.alpsoft.qoqa.ui.R

/** Why an order's purchase option failed: group 0 is the order id; without it nothing opens. */
class PurchaseChildRoute(private val context: DeepLinkRouter2) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command {
            getGroup(0)?.let {
                val args = Bundle().apply { putString("orderId", it) }
                RequestMapper.navigate(context.activity.navController, R.id.purchaseOptionFailedFragment, args)
            }
        }
    }
}
