/*
 * Sends a signed-out user to the login screen after switching to tab 3; when someone is signed in,
 * the link does nothing.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class LoginNavigationAction(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        if (host.activity.userManager.user == null) {
            host.activity.selectTab(3, true)
            val navController = host.activity.navController

            RequestMapper.navigate(navController, R.id.loginFragment, null)
        }
    }
}
