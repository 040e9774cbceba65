/*
 * Route command that ignores the match and selects tab 2, passing false, with no further
 * navigation.
 */
package app.deeplink

import app.router.RouteMatch
import kotlin.jvm.internal.Lambda

internal class MainActivityCommand(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        navigator.activity.selectTab(2, false)
    }
}
