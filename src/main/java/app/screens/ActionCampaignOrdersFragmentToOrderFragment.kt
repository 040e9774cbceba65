/*
 * Describes navigation from the campaign orders screen to the order screen. The constructor holds
 * the order details, actionId names the navigation action, and arguments packs every field into a
 * Bundle under a key equal to the property name. Every field is optional: the strings default to
 * null and the three flags default to false.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionCampaignOrdersFragmentToOrderFragment(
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
    override val actionId get() = R.id.action_campaignOrdersFragment_to_orderFragment

    /**
     * A new Bundle is built on each read, so changes to a returned Bundle never reach this object
     * or later reads. A null string is still stored under its key rather than left out.
     */
    override val arguments get() = Bundle().apply {
        putString("purchaseId", this@ActionCampaignOrdersFragmentToOrderFragment.purchaseId)
        // Booleans are always written, so a false flag is present in the bundle as false and is
        // not absent.
        putBoolean("editOrder", this@ActionCampaignOrdersFragmentToOrderFragment.editOrder)
        putBoolean("differShipping", this@ActionCampaignOrdersFragmentToOrderFragment.differShipping)
        putBoolean("changeShippingAddress", this@ActionCampaignOrdersFragmentToOrderFragment.changeShippingAddress)
        putString("imageTransitionName", this@ActionCampaignOrdersFragmentToOrderFragment.imageTransitionName)
        putString("orderThumbnailUrl", this@ActionCampaignOrdersFragmentToOrderFragment.orderThumbnailUrl)
        putString("orderOfferProductBrand", this@ActionCampaignOrdersFragmentToOrderFragment.orderOfferProductBrand)
        putString("orderOfferProductName", this@ActionCampaignOrdersFragmentToOrderFragment.orderOfferProductName)
        putString("title", this@ActionCampaignOrdersFragmentToOrderFragment.title)
        putString("orderReference", this@ActionCampaignOrdersFragmentToOrderFragment.orderReference)
        putString("orderInvoice", this@ActionCampaignOrdersFragmentToOrderFragment.orderInvoice)
        putString("orderCreatedAt", this@ActionCampaignOrdersFragmentToOrderFragment.orderCreatedAt)
    }
}
