/*
 * Navigation arguments for the attributes selector, built from a Bundle by fromBundle; each field
 * keeps its default, null or false, when its key is absent from the bundle.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs
import text.LogLevelHandler

data class AttributesSelectorFragmentArgs(
        @JvmField
        val brand : String? = null,
        @JvmField
        val product : String? = null,
        @JvmField
        val offerId : String? = null,
        @JvmField
        val offerSpaceId : String? = null,
        @JvmField
        val sellReservedStock : Boolean = false,
        @JvmField
        val isDarkMode : Boolean = false
) : NavArgs {

    companion object {
        /**
         * Reads each key only when present, so a bundle holding just isDarkMode = true yields four
         * null strings, sellReservedStock false and isDarkMode true.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttributesSelectorFragmentArgs {
            var brand: String? = null
            // Only brand is guarded by LogLevelHandler.hasBundleKey, given the bundle, this class
            // and the key; every other key is checked with containsKey.
            if (LogLevelHandler.hasBundleKey("bundle", bundle, AttributesSelectorFragmentArgs::class.java, "brand")) {
                brand = bundle.getString("brand")
            }

            var product: String? = null
            if (bundle.containsKey("product")) {
                product = bundle.getString("product")
            }

            var offerId: String? = null
            if (bundle.containsKey("offerId")) {
                offerId = bundle.getString("offerId")
            }

            var offerSpaceId: String? = null
            if (bundle.containsKey("offerSpaceId")) {
                offerSpaceId = bundle.getString("offerSpaceId")
            }

            // getBoolean returns false when the key holds a non-Boolean value, the same as when
            // the key is absent.
            var sellReservedStock = false
            if (bundle.containsKey("sellReservedStock")) {
                sellReservedStock = bundle.getBoolean("sellReservedStock")
            }

            var isDarkMode = false
            if (bundle.containsKey("isDarkMode")) {
                isDarkMode = bundle.getBoolean("isDarkMode")
            }

            return AttributesSelectorFragmentArgs(brand, product, offerId, offerSpaceId, sellReservedStock, isDarkMode)
        }
    }
}
