/*
 * Navigation action for the attribute selector: it reports a fixed action id and, on every read of
 * arguments, writes the four optional strings and two flags into a new Bundle under their property
 * names.
 */
package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionAttributeSelector(
    val brand: String? = null,
    val product: String? = null,
    val offerId: String? = null,
    val offerSpaceId: String? = null,
    val sellReservedStock: Boolean = false,
    val isDarkMode: Boolean = false
) : NavDirections {
    val resourceId: Int = R.id.actionAttributeSelector

    override val actionId: Int get() = resourceId

    /**
     * Null strings are still stored, so the receiver finds each key present with a null value
     * rather than missing.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("brand", brand)
            putString("product", product)
            putString("offerId", offerId)
            putString("offerSpaceId", offerSpaceId)
            putBoolean("sellReservedStock", sellReservedStock)
            putBoolean("isDarkMode", isDarkMode)
        }
    }
}
