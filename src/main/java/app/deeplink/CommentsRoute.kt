package app.deeplink

import app.router.Route

/**
 * Comment route.
 */
class CommentsRoute(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        // PostCommandHandler handles the bare ID path, and /comments is nested under it.
        builder.command(PostCommandHandler(host))
        builder.route("/comments", CommentsRouteGroup(host))
    }
}
