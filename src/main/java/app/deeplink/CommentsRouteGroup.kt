/*
 * Registers ShowLoadingDialogRoute as the command for the comments group's own path, with no child
 * routes.
 */
package app.deeplink

import app.router.Route

/**
 * Route group for comments.
 */
class CommentsRouteGroup(private val host: DeepLinkHost) : (Route.Builder) -> Unit {
    override fun invoke(builder: Route.Builder) {
        builder.command(ShowLoadingDialogRoute(host))
    }
}
