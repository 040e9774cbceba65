package app.deeplink

import androidx.compose.ui.platform.z3_2
import app.payment.RequestMapper
import app.router.Route
import ch.alpsoft.qoqa.ui.R

class AccountPaymentMethodsChildRoute(private val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(p1: Route.Builder) {
    // Registers a command opening payment methods without arguments, ignoring captured groups.
    p1.setCommand { RequestMapper.navigate(z3_2.o(host.activity), R.id.AccountPaymentMethodsFragment, null) }
  }
}
