/*
 * Navigation directions for the action from checkout addresses to the order screen, carrying
 * twelve optional order arguments. actionId names the action, and arguments packs every field into
 * a Bundle under its own name. equals, hashCode and toString give the class value semantics over
 * the same twelve fields, so two instances with equal fields are interchangeable.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R

/**
 * Every parameter is optional: strings default to null and flags default to false.
 */
class CheckoutAddressesToOrderArgs(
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
  override val actionId: Int = R.id.action_checkoutAddressesFragment_to_orderFragment


  /**
   * A new Bundle is built on each read. Null strings are still written, so all twelve keys are
   * always present, and the key names must match the destination's argument names.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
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
   * Compares all twelve fields one by one and returns false at the first difference.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutAddressesToOrderArgs) return false
    if (this.purchaseId != other.purchaseId) return false
    if (this.editOrder != other.editOrder) return false
    if (this.differShipping != other.differShipping) return false
    if (this.changeShippingAddress != other.changeShippingAddress) return false
    if (this.imageTransitionName != other.imageTransitionName) return false
    if (this.orderThumbnailUrl != other.orderThumbnailUrl) return false
    if (this.orderOfferProductBrand != other.orderOfferProductBrand) return false
    if (this.orderOfferProductName != other.orderOfferProductName) return false
    if (this.title != other.title) return false
    if (this.orderReference != other.orderReference) return false
    if (this.orderInvoice != other.orderInvoice) return false
    if (this.orderCreatedAt != other.orderCreatedAt) return false
    return true
  }

  public override fun hashCode(): Int {
    // Folds the fields with a multiplier of 31, where null strings and false flags count as 0 and
    // true counts as 1. With every field at its default the hash is 0, and with only
    // orderCreatedAt set it is that string's hash. Int overflow simply wraps.
    var result = purchaseId?.hashCode() ?: 0
    result = 31 * result + (if (editOrder) 1 else 0)
    result = 31 * result + (if (differShipping) 1 else 0)
    result = 31 * result + (if (changeShippingAddress) 1 else 0)
    result = 31 * result + (imageTransitionName?.hashCode() ?: 0)
    result = 31 * result + (orderThumbnailUrl?.hashCode() ?: 0)
    result = 31 * result + (orderOfferProductBrand?.hashCode() ?: 0)
    result = 31 * result + (orderOfferProductName?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (orderReference?.hashCode() ?: 0)
    result = 31 * result + (orderInvoice?.hashCode() ?: 0)
    result = 31 * result + (orderCreatedAt?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    // Prints the action label followed by every field as name=value.
    return "ActionCheckoutAddressesFragmentToOrderFragment(" +
            "purchaseId=$purchaseId, " +
            "editOrder=$editOrder, " +
            "differShipping=$differShipping, " +
            "changeShippingAddress=$changeShippingAddress, " +
            "imageTransitionName=$imageTransitionName, " +
            "orderThumbnailUrl=$orderThumbnailUrl, " +
            "orderOfferProductBrand=$orderOfferProductBrand, " +
            "orderOfferProductName=$orderOfferProductName, " +
            "title=$title, " +
            "orderReference=$orderReference, " +
            "orderInvoice=$orderInvoice, " +
            "orderCreatedAt=$orderCreatedAt)"
  }
}
