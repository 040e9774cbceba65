/*
 * Route command that ignores the match and sends the host activity's nav controller to the account
 * discussion destination with no arguments.
 */
package app.deeplink

import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class AccountDiscussionNavAction(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        navigator.activity.navController.navigateTo(R.id.accountDiscussionFragment, null)
    }
}
