/*
 * Route command that ignores the match and opens the account discussion destination through
 * RequestMapper without arguments.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class AccountDiscussionRoute(private val context: DeepLinkRouter2) : Function1<RouteMatch, Unit> {
    override fun invoke(it: RouteMatch) {
        RequestMapper.navigate(context.activity.navController, R.id.accountDiscussionFragment, null)
    }
}
