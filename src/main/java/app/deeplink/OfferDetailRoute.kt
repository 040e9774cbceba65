package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import ch.alpsoft.qoqa.ui.R
import app.screens.OfferDetailArgs

class OfferDetailRoute(private val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(p1: Route.Builder) {
    // Switches to tab 1 first; group 0 is passed as-is, so offerID may be null.
    p1.setCommand { match ->
      host.activity.selectTab(1, true)
      val bundle = OfferDetailArgs(offerID = match.getGroup(0)).toBundle()
      RequestMapper.navigate(host.activity.navController, R.id.offerDetailFragment, bundle)
    }
  }
}
