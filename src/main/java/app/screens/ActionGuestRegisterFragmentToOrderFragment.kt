/*
 * Describes a navigation action whose twelve optional arguments are packed into a Bundle for the
 * target destination. Every argument has a default, so a caller sets only the ones it needs. The
 * action id is fixed when the object is created, while the Bundle is rebuilt on each read.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R

data class ActionGuestRegisterFragmentToOrderFragment(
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
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.action_guestRegisterFragment_to_orderFragment


    /**
     * Keys repeat the property names exactly, and the receiving side must read them under the same
     * names. A default instance yields purchaseId and the eight other strings as null, and
     * editOrder, differShipping and changeShippingAddress as false; null strings are still stored
     * as entries rather than left out.
     */
    override val arguments: Bundle get() = Bundle().apply {
            putString("purchaseId", this@ActionGuestRegisterFragmentToOrderFragment.purchaseId)
            putBoolean("editOrder", this@ActionGuestRegisterFragmentToOrderFragment.editOrder)
            putBoolean("differShipping", this@ActionGuestRegisterFragmentToOrderFragment.differShipping)
            putBoolean("changeShippingAddress",
                this@ActionGuestRegisterFragmentToOrderFragment.changeShippingAddress)
            putString("imageTransitionName", this@ActionGuestRegisterFragmentToOrderFragment.imageTransitionName)
            putString("orderThumbnailUrl", this@ActionGuestRegisterFragmentToOrderFragment.orderThumbnailUrl)
            putString("orderOfferProductBrand",
                this@ActionGuestRegisterFragmentToOrderFragment.orderOfferProductBrand)
            putString("orderOfferProductName",
                this@ActionGuestRegisterFragmentToOrderFragment.orderOfferProductName)
            putString("title", this@ActionGuestRegisterFragmentToOrderFragment.title)
            putString("orderReference", this@ActionGuestRegisterFragmentToOrderFragment.orderReference)
            putString("orderInvoice", this@ActionGuestRegisterFragmentToOrderFragment.orderInvoice)
            putString("orderCreatedAt", this@ActionGuestRegisterFragmentToOrderFragment.orderCreatedAt)
        }
}
