/*
 * Navigation directions from the orders list to a single order screen. Every constructor value
 * defaults to null or false. The arguments getter writes all twelve values into a new Bundle under
 * keys that match the property names. Because this is a data class, its equality and hashing come
 * from these constructor values.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R

data class OrdersToOrderAction( val purchaseId: kotlin.String? = null,  val editOrder: kotlin.Boolean = false,  val differShipping: kotlin.Boolean = false,  val changeShippingAddress: kotlin.Boolean = false,  val imageTransitionName: kotlin.String? = null,  val orderThumbnailUrl: kotlin.String? = null,  val orderOfferProductBrand: kotlin.String? = null,  val orderOfferProductName: kotlin.String? = null,  val title: kotlin.String? = null,  val orderReference: kotlin.String? = null,  val orderInvoice: kotlin.String? = null,  val orderCreatedAt: kotlin.String? = null ) : androidx.navigation.NavDirections {
  /**
   * Resource id of the graph action that these directions trigger.
   */
  public override val actionId: Int = R.id.action_ordersFragment_to_orderFragment

  fun c(): Int = actionId

  public override val arguments: Bundle get() {
        val result = Bundle()
        // Every key is written even when its value is null, so a reader finds the key present with
        // a null value rather than absent.
        result.putString("purchaseId", this.purchaseId)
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

  /**
   * Replaces the default data-class text with one labelled ActionOrdersFragmentToOrderFragment.
   */
  override fun toString(): String =
      "ActionOrdersFragmentToOrderFragment(purchaseId=$purchaseId, editOrder=$editOrder, differShipping=$differShipping, changeShippingAddress=$changeShippingAddress, imageTransitionName=$imageTransitionName, orderThumbnailUrl=$orderThumbnailUrl, orderOfferProductBrand=$orderOfferProductBrand, orderOfferProductName=$orderOfferProductName, title=$title, orderReference=$orderReference, orderInvoice=$orderInvoice, orderCreatedAt=$orderCreatedAt)"
}
