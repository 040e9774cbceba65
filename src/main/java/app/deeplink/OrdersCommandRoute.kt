package app.deeplink

import androidx.compose.ui.platform.z3_2
import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class OrdersCommandRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        // Same destination as OrdersNavAction, with no tab switch and no arguments.
        z3_2.o(navigator.activity).navigateTo(R.id.ordersFragment, null)
    }
}
