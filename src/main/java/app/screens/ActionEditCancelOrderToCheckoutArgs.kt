/*
 * Carries the arguments of the navigation action from the edit or cancel order screen to checkout,
 * as a NavDirections value. Every field has a default, null for the strings and false for the
 * flags, so a caller sets only what it needs. The navigation controller reads actionId to choose
 * the destination and arguments to fill it.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionEditCancelOrderToCheckoutArgs(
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
    /**
     * Each read builds a new Bundle and writes all nine keys, including null strings. The
     * destination therefore finds every key present even when the value is null.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("offerId", this.offerId)
            result.putString("cartId", this.cartId)
            result.putString("offerVariationId", this.offerVariationId)
            result.putString("websiteIdentifier", this.websiteIdentifier)
            result.putBoolean("otherLocale", this.otherLocale)
            result.putBoolean("fromEdit", this.fromEdit)
            result.putString("sushiId", this.sushiId)
            result.putBoolean("sushiNeedSelection", this.sushiNeedSelection)
            result.putBoolean("isManualCart", this.isManualCart)
            return result
        }

    /**
     * Fixed for every instance, whatever arguments are set.
     */
    override val actionId: Int = R.id.action_editCancelOrderFragment_to_checkoutFragment

    override fun toString(): String =
        "ActionEditCancelOrderFragmentToCheckoutFragment(offerId=$offerId, cartId=$cartId, " +
            "offerVariationId=$offerVariationId, websiteIdentifier=$websiteIdentifier, " +
            "otherLocale=$otherLocale, fromEdit=$fromEdit, sushiId=$sushiId, " +
            "sushiNeedSelection=$sushiNeedSelection, isManualCart=$isManualCart)"
}
