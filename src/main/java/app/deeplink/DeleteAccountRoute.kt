/*
 * Opens the delete account screen with no arguments and ignores the matched path and query.
 */
package app.deeplink

import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import navigation.navigate

/**
 * Route for delete account deep link.
 */
class DeleteAccountRoute(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        navigate(host.activity.navController, R.id.deleteAccountFragment, null)
    }
}
