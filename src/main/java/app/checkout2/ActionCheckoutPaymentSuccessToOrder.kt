/*
 * Describes the navigation action from payment success to the order screen. It carries the
 * purchase id, three boolean mode flags and display strings for the order. Every parameter has a
 * default, so callers set only what they need. Because all values are strings or booleans,
 * `arguments` stores them directly with no reflection checks. The casts and their warning
 * suppression seen in the other actions are not needed here.
 */
package app.checkout2

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionCheckoutPaymentSuccessToOrder(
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
) : NavDirections {

    override val actionId: Int = R.id.action_checkoutPaymentSuccessFragment_to_orderFragment

    override val arguments: Bundle
        get() {
            // Each key matches its property name exactly. Null strings are stored as present keys
            // with null values.
            val result = Bundle()
            result.putString("purchaseId", this.purchaseId)
            // The three flags default to false, so `ActionCheckoutPaymentSuccessToOrder(purchaseId
            // = "x")` sends `editOrder`, `differShipping` and `changeShippingAddress` all as
            // false.
            result.putBoolean("editOrder", this.editOrder)
            result.putBoolean("differShipping", this.differShipping)
            result.putBoolean("changeShippingAddress", this.changeShippingAddress)
            result.putString("imageTransitionName", this.imageTransitionName)
            result.putString("orderThumbnailUrl", this.orderThumbnailUrl)
            result.putString("orderOfferProductBrand", this.orderOfferProductBrand)
            result.putString("orderOfferProductName", this.orderOfferProductName)
            result.putString("title", this.title)
            result.putString("orderReference", this.orderReference)
            result.putString("orderInvoice", this.orderInvoice)
            result.putString("orderCreatedAt", this.orderCreatedAt)
            return result
        }

    override fun toString(): String =
        "ActionCheckoutPaymentSuccessFragmentToOrderFragment(purchaseId=$purchaseId, editOrder=$editOrder" +
            ", differShipping=$differShipping, changeShippingAddress=$changeShippingAddress" +
            ", imageTransitionName=$imageTransitionName, orderThumbnailUrl=$orderThumbnailUrl" +
            ", orderOfferProductBrand=$orderOfferProductBrand, orderOfferProductName=$orderOfferProductName" +
            ", title=$title, orderReference=$orderReference, orderInvoice=$orderInvoice" +
            ", orderCreatedAt=$orderCreatedAt)"
}
