package app.deeplink

import app.router.RouteMatch

class LogoutCommand(val router: DeepLinkRouter2) : (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {

        // The match is ignored, so any URI reaching this command opens the privacy settings.
        router.activity.consentManager.value.showPrivacySettings(router.activity)
    }
}
