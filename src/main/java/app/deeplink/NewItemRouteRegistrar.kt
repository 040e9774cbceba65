/*
 * Sets up a route whose own command is EditPasswordNavAction and whose /new child route opens the
 * password recovery screen.
 */
package app.deeplink

import app.payment.RequestMapper
import app.router.Route.Builder
import ch.alpsoft.qoqa.ui.R

class NewItemRouteRegistrar(private val host: DeepLinking) : (Builder) -> Unit {
    override fun invoke(routeBuilder: Builder) {
        routeBuilder.command(EditPasswordNavAction(host))

        routeBuilder.childRoute("/new") {
            command {
                // Only a signed-out user is moved, with tab 3 selected before navigating; a
                // signed-in user gets no action.
                if (host.activity.userManager.user == null) {
                    host.activity.selectTab(3, true)
                    val navController = host.activity.navController

                    RequestMapper.navigate(navController,
                        R.id.recoveryPasswordFragment,
                        null
                    )
                }
            }
        }
    }
}
