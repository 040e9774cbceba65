package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import ch.alpsoft.qoqa.ui.R

/** The account cashback path: opens the cashback screen, ignoring captured groups. */
class CardsChildRoute(private val host: DeepLinkRouter2) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.setCommand { RequestMapper.navigate(host.activity.navController, R.id.cashback, null) }
    }
}
