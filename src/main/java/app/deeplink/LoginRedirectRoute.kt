/*
 * Route command that selects tab 3 and opens the login screen only when no user is logged in; for
 * a logged-in user the link does nothing.
 */
package app.deeplink

import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class LoginRedirectRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        if (navigator.activity.userManager.user == null) {
            navigator.activity.selectTab(3, true)
            navigator.activity.navController.navigateTo(R.id.loginFragment, null)
        }
    }
}
