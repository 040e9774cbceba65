/*
 * Switches the host activity to tab 3, then navigates its navController to the support screen with
 * no arguments.
 */
package app.deeplink

import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import navigation.navigate

/**
 * Selects tab 3 and opens the support screen.
 */
class SupportRoute(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        host.activity.apply {
            selectTab(3, true)
            navigate(navController, R.id.supportFragment, null)
        }
    }
}
