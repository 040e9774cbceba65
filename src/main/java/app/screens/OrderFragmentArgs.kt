/*
 * Holds the order screen's navigation arguments and converts them to and from a Bundle. toBundle
 * writes every property under a key equal to its name, and fromBundle reads the same keys back, so
 * a round trip returns an equal instance. fromBundle keeps the constructor default for any missing
 * key: null for the strings and false for the three booleans.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderFragmentArgs(
    val purchaseId: String? = null,
    val editOrder: Boolean = false,
    val differShipping: Boolean = false,
    val changeShippingAddress: Boolean = false,
    val imageTransitionName: String? = null,
    val orderThumbnailUrl: String? = null,
    val orderOfferProductBrand: String? = null,
    val orderOfferProductName: String? = null,
    val title: String? = null,
    val orderReference: String? = null,
    val orderInvoice: String? = null,
    val orderCreatedAt: String? = null
) : NavArgs {
    /**
     * Null strings are still written as keys with null values, which fromBundle reads back as
     * null.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("purchaseId", purchaseId)
        result.putBoolean("editOrder", editOrder)
        result.putBoolean("differShipping", differShipping)
        result.putBoolean("changeShippingAddress", changeShippingAddress)
        result.putString("imageTransitionName", imageTransitionName)
        result.putString("orderThumbnailUrl", orderThumbnailUrl)
        result.putString("orderOfferProductBrand", orderOfferProductBrand)
        result.putString("orderOfferProductName", orderOfferProductName)
        result.putString("title", title)
        result.putString("orderReference", orderReference)
        result.putString("orderInvoice", orderInvoice)
        result.putString("orderCreatedAt", orderCreatedAt)
        return result
    }
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OrderFragmentArgs {
            var purchaseId: String? = null
            // Sets the Bundle's class loader to this class's loader before the first lookup; the
            // run block returns the result of containsKey as the condition.
            if (bundle.run { classLoader = OrderFragmentArgs::class.java.classLoader; containsKey("purchaseId") }) {
                purchaseId = bundle.getString("purchaseId")
            }
            // Each local starts at the same default as its constructor parameter, so an absent key
            // and a defaulted construction give the same value.
            var editOrder = false
            if (bundle.containsKey("editOrder")) {
                // A present key holding a non-boolean value makes getBoolean return false rather
                // than throw.
                editOrder = bundle.getBoolean("editOrder")
            }
            var differShipping = false
            if (bundle.containsKey("differShipping")) {
                differShipping = bundle.getBoolean("differShipping")
            }
            var changeShippingAddress = false
            if (bundle.containsKey("changeShippingAddress")) {
                changeShippingAddress = bundle.getBoolean("changeShippingAddress")
            }
            var imageTransitionName: String? = null
            if (bundle.containsKey("imageTransitionName")) {
                // getString yields null both for a key stored with a null value and for a
                // non-String value.
                imageTransitionName = bundle.getString("imageTransitionName")
            }
            var orderThumbnailUrl: String? = null
            if (bundle.containsKey("orderThumbnailUrl")) {
                orderThumbnailUrl = bundle.getString("orderThumbnailUrl")
            }
            var orderOfferProductBrand: String? = null
            if (bundle.containsKey("orderOfferProductBrand")) {
                orderOfferProductBrand = bundle.getString("orderOfferProductBrand")
            }
            var orderOfferProductName: String? = null
            if (bundle.containsKey("orderOfferProductName")) {
                orderOfferProductName = bundle.getString("orderOfferProductName")
            }
            var title: String? = null
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
            }
            var orderReference: String? = null
            if (bundle.containsKey("orderReference")) {
                orderReference = bundle.getString("orderReference")
            }
            var orderInvoice: String? = null
            if (bundle.containsKey("orderInvoice")) {
                orderInvoice = bundle.getString("orderInvoice")
            }
            var orderCreatedAt: String? = null
            if (bundle.containsKey("orderCreatedAt")) {
                orderCreatedAt = bundle.getString("orderCreatedAt")
            }
            // Constructor arguments are positional, so adding a property needs matching edits
            // here, in toBundle and in the key reads above.
            return OrderFragmentArgs(purchaseId, editOrder, differShipping, changeShippingAddress, imageTransitionName, orderThumbnailUrl, orderOfferProductBrand, orderOfferProductName, title, orderReference, orderInvoice, orderCreatedAt)
        }
    }
}
