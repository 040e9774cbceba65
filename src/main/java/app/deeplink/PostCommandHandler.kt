/*
 * Opens the post screen for a matched deep link, using the first captured group as the post id; a
 * match without that group opens nothing.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.RouteMatch
import app.screens.PostFragmentArgs
import ch.alpsoft.qoqa.ui.R

class PostCommandHandler(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        val nid = p1.getGroup(0)
        if (nid != null) {
            val args = PostFragmentArgs(nid).toBundle()
            val navController = host.activity.navController

            RequestMapper.navigate(navController, R.id.postFragment, args)
        }
    }
}
