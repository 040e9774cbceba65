/*
 * Forwards a guest-registration link to the guest register screen, copying its reference, token
 * and target query parameters into the argument bundle.
 */
package app.deeplink

import android.os.Bundle
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import navigation.navigate

/**
 * Opens guest registration with the link's reference, token and target.
 */
class GuestRegisterRoute(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        val uri = match.uri
        // A missing parameter becomes null and is still stored; for example, ?token=t&reference=r
        // stores a null target.
        val ref = uri.getQueryParameter("reference")
        val token = uri.getQueryParameter("token")
        val target = uri.getQueryParameter("target")

        navigate(
            host.activity.navController,
            R.id.guestRegisterFragment,
            Bundle().apply {
                putString("token", token)
                putString("reference", ref)
                putString("target", target)
            }
        )
    }
}
