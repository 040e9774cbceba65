/*
 * Route command that acts only when a user is logged in. It selects tab 3, passing true, and then
 * opens the edit-password screen; logged-out users get no navigation.
 */
package app.deeplink

import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class EditPasswordNavAction(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        if (navigator.activity.userManager.user != null) {
            navigator.activity.selectTab(3, true)
            navigator.activity.navController.navigateTo(R.id.accountEditPasswordFragment, null)
        }
    }
}
