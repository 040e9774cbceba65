package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import android.os.Bundle
import ch.alpsoft.qoqa.ui.R

/** A campaign's shipping address: group 0 is the campaign id; without it nothing opens. */
class ShippingAddressScreen(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command {
            getGroup(0)?.let {
                val args = Bundle().apply { putString("campaignId", it) }
                RequestMapper.navigate(host.activity.navController, R.id.campaignAddressesFragment, args)
            }
        }
    }
}
