package app.deeplink

import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

/** The sign-up link: signed-out users get the register screen on the account tab. */
class OrdersScreen(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        if (host.activity.userManager.user == null) {
            host.activity.selectTab(3, true)
            host.activity.navController.navigateTo(R.id.registerFragment, null)
        }
    }
}
