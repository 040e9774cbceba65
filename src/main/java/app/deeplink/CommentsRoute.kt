package app.deeplink

import app.router.Route

/**
 * Comment route.
 */
class CommentsRoute(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // CardNumberGroups handles the bare ID path, and /comments is nested under it.
        builder.command(CardNumberGroups(host))
        builder.route("/comments", CommentsRouteGroup(host))
    }
}
