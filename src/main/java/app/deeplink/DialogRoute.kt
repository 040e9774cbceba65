/*
 * Configures a route so that matching it runs ProgressDialogCommand with the shared router.
 */
package app.deeplink

import app.router.Route

class DialogRoute(val router: DeepLinkRouter2) : (Route.Builder) -> Unit {

    override fun invoke(subRoutes: Route.Builder) {

        subRoutes.apply {

            command(ProgressDialogCommand(router))
        }
    }
}
