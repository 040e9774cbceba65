/*
 * Route-builder callback that sets an AccountDiscussionNavAction, sharing this navigator, as the
 * route's command.
 */
package app.deeplink

import app.router.Route
import kotlin.jvm.internal.Lambda

internal class AccountDiscussionChildRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (Route.Builder) -> Unit {

    override fun invoke(builder: Route.Builder) {
        builder.setCommand(AccountDiscussionNavAction(navigator))
    }
}
