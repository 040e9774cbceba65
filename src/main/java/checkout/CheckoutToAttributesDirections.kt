/*
 * Describes a navigation action from checkout to the attribute selector: the constructor holds the
 * offer and display options, actionId names the destination action, and arguments packs each field
 * into a new Bundle on every read.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R.id as ViewIds

data class CheckoutToAttributesDirections(
    val brand: String? = null,
    val product: String? = null,
    val offerId: String? = null,
    val offerSpaceId: String? = null,
    val sellReservedStock: Boolean = false,
    val isDarkMode: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = ViewIds.action_checkoutFragment_to_attributesSelectorFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Null strings are still stored under their keys, so the receiver sees an explicit
            // null rather than a missing key.
            result.putString("brand", this.brand)
            result.putString("product", this.product)
            result.putString("offerId", this.offerId)
            result.putString("offerSpaceId", this.offerSpaceId)
            result.putBoolean("sellReservedStock", this.sellReservedStock)
            result.putBoolean("isDarkMode", this.isDarkMode)
            return result
        }

    override fun toString(): String =
        "ActionCheckoutFragmentToAttributesSelectorFragment(brand=$brand, product=$product, offerId=$offerId, " +
            "offerSpaceId=$offerSpaceId, sellReservedStock=$sellReservedStock, isDarkMode=$isDarkMode)"
}
