/*
 * Navigation directions for the action from the support SOS screen to the order screen. All twelve
 * arguments are optional: the nine strings default to null and the three flags to false, and as a
 * data class two instances are equal when every argument matches.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionSupportSosFragmentToOrderFragment(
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
    override val arguments: Bundle
        get() = run {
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
            result
        }

    /**
     * The action ID is fixed, so every instance navigates along the same graph action.
     */
    override val actionId: Int = R.id.action_supportSosFragment_to_orderFragment
}
