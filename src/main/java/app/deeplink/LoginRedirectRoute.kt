package app.deeplink

import androidx.compose.ui.platform.z3_2
import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class LoginRedirectRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        // Only signed-out users are sent to login; for a signed-in user this link does nothing.
        if (navigator.activity.userManager.user == null) {
            navigator.activity.selectTab(3, true)
            z3_2.o(navigator.activity).navigateTo(R.id.loginFragment, null)
        }
    }
}
