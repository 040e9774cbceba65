/*
 * Reports a screen view for the checkout address screen of the current website, naming the screen
 * after the address type.
 */
package app.screens

import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import kotlinx.coroutines.CoroutineScope

class CheckoutAddressAnalyticsTask(
    private val fragment: CheckoutAddressesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val appState = fragment.websitesService
        val currentWebsite = appState.findWebsite(fragment.navArgs.websiteIdentifier ?: "")
        // If no website matches the identifier, nothing is tracked.
        currentWebsite?.let { website ->
            val currentWebsite2 = when (fragment.navArgs.type) {
                Address.Type.SHIPPING -> "delivery"
                Address.Type.BILLING -> "invoice"
            }
            // For example, tracking id X with SHIPPING gives "X - checkout - delivery address"; a
            // null tracking id prints as null in the name but is sent empty in the last argument.
            fragment.trackScreen("${website.trackingId} - checkout - $currentWebsite2 address", "checkout", "checkout", website.trackingId ?: "")
        }
    }
}
