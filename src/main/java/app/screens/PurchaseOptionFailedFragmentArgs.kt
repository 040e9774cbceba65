/*
 * Reads the optional order id argument of the purchase option failed screen from a navigation
 * Bundle.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseOptionFailedFragmentArgs(
    val orderId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseOptionFailedFragmentArgs {
            // Sets the class loader before any read so the Bundle can unparcel its contents.
            bundle.classLoader = PurchaseOptionFailedFragmentArgs::class.java.classLoader
            var orderId: String? = null
            // A missing key leaves orderId null, the same result as a key stored with null.
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId")
            }
            return PurchaseOptionFailedFragmentArgs(orderId)
        }
    }
}
