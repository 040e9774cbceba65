/*
 * Holds the navigation arguments for the products selector. All five fields have defaults, and
 * fromBundle reads each one only when its key is present in a Bundle.
 */
package app.screens

import android.os.Bundle

data class ProductsSelectorArgs(
        val brand: String? = null,
        val product: String? = null,
        val offerId: String? = null,
        val sellReservedStock: Boolean = false,
        val isDarkMode: Boolean = false
) : androidx.navigation.NavArgs {

    /**
     * The text names the type ProductsSelectorFragmentArgs, not this class.
     */
    override fun toString(): String =
            "ProductsSelectorFragmentArgs(brand=" + brand + ", product=" + product + ", offerId=" + offerId +
                    ", sellReservedStock=" + sellReservedStock + ", isDarkMode=" + isDarkMode + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductsSelectorArgs {
            // The bundle's class loader is set before the first key lookup. A missing key keeps
            // the default: null for the strings and false for the two flags.
            val brand = if (bundle.run { classLoader = ProductsSelectorArgs::class.java.classLoader; containsKey("brand") }) bundle.getString("brand") else null
            val product = if (bundle.containsKey("product")) bundle.getString("product") else null
            val offerId = if (bundle.containsKey("offerId")) bundle.getString("offerId") else null
            val sellReservedStock = if (bundle.containsKey("sellReservedStock")) bundle.getBoolean("sellReservedStock") else false
            val isDarkMode = if (bundle.containsKey("isDarkMode")) bundle.getBoolean("isDarkMode") else false
            return ProductsSelectorArgs(brand, product, offerId, sellReservedStock, isDarkMode)
        }
    }
}
