package app.deeplink

import app.router.Route
import kotlin.jvm.internal.Lambda

internal class AccountDiscussionChildRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (Route.RouteBuilder) -> Unit {

    override fun invoke(builder: Route.RouteBuilder) {
        // Matching runs AccountDiscussionNavAction, which ignores captured groups.
        builder.setCommand(AccountDiscussionNavAction(navigator))
    }
}
