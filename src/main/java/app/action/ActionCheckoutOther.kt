/*
 * Navigation action for the other-locale checkout path. NavDirections exposes the fixed action id,
 * and the getter rebuilds the Bundle from all nine constructor values on each access, so callers
 * never share one Bundle instance.
 */
package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionCheckoutOther(
    val offerId: String? = null,
    val cartId: String? = null,
    val offerVariationId: String? = null,
    val websiteIdentifier: String? = null,
    val otherLocale: Boolean = false,
    val fromEdit: Boolean = false,
    val sushiId: String? = null,
    val sushiNeedSelection: Boolean = false,
    val isManualCart: Boolean = false
) : NavDirections {
    val resourceId: Int = R.id.action_checkout_other

    override val actionId: Int get() = resourceId

    /**
     * Keys must match what the destination reads. Booleans default to false, so an omitted flag
     * arrives as false rather than absent.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("offerId", offerId)
            putString("cartId", cartId)
            putString("offerVariationId", offerVariationId)
            putString("websiteIdentifier", websiteIdentifier)
            putBoolean("otherLocale", otherLocale)
            putBoolean("fromEdit", fromEdit)
            putString("sushiId", sushiId)
            putBoolean("sushiNeedSelection", sushiNeedSelection)
            putBoolean("isManualCart", isManualCart)
        }
    }
}
