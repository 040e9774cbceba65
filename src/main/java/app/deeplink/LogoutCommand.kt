package app.deeplink

import app.router.RouteMatch

class LogoutCommand(val router: DeepLinkRouter2) : (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {

        // The match is ignored, so any URI reaching this command logs the user out.
        router.activity.logoutManager.value.logout(router.activity)
    }
}
