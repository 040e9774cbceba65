package app.deeplink

import androidx.compose.ui.platform.NavControllers
import app.payment.RequestMapper
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R

class LoginNavigationAction(private val host: DeepLinking) : (RouteMatch) -> Unit {
    override fun invoke(p1: RouteMatch) {
        if (host.activity.userManager.user == null) {
            host.activity.selectTab(3, true)
            val navController = NavControllers.find(host.activity)

            RequestMapper.navigate(navController, R.id.loginFragment, null)
        }
    }
}
