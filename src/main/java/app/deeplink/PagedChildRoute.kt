/*
 * Builds a route whose own match runs AccountDiscussionRoute and adds a child route for a
 * digit-only segment, possibly empty, handled by DialogRoute.
 */
package app.deeplink

import app.router.Route
import kotlin.jvm.internal.Lambda

internal class PagedChildRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (Route.Builder) -> Unit {

    override fun invoke(builder: Route.Builder) {
        builder.setCommand(AccountDiscussionRoute(navigator))

        builder.route("/([0-9]*)", DialogRoute(navigator))
    }
}
