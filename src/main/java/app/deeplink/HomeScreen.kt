package app.deeplink

import app.router.RouteMatch

/** The posts link without an id: shows the "more" tab, where the posts are listed. */
class HomeScreen(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        host.activity.selectTab(4, true)
    }
}
