package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import g6.z_2

data class ActionAttributeSelector(
    val brand: String? = null,
    val product: String? = null,
    val offerId: String? = null,
    val offerSpaceId: String? = null,
    val sellReservedStock: Boolean = false,
    val isDarkMode: Boolean = false
) : z_2 {
    /**
     * Declared in the body, so it stays out of equals, hashCode, toString and copy.
     */
    val resourceId: Int = R.id.actionAttributeSelector

    override fun c(): Int = resourceId

    override fun b(): Bundle {
        return Bundle().apply {
            // A null string still writes the key, holding null.
            putString("brand", brand)
            putString("product", product)
            putString("offerId", offerId)
            putString("offerSpaceId", offerSpaceId)
            putBoolean("sellReservedStock", sellReservedStock)
            putBoolean("isDarkMode", isDarkMode)
        }
    }
}
