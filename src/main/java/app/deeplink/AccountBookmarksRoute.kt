/*
 * Route command that ignores the match and opens the account bookmarks destination with no
 * arguments.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class AccountBookmarksRoute(private val context: DeepLinkRouter2) : Function1<RouteMatch, Unit> {
    override fun invoke(it: RouteMatch) {
        RequestMapper.navigate(context.activity.navController, R.id.accountBookmarksFragment, null)
    }
}
