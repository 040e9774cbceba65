/*
 * Navigation directions from the order screen to the checkout addresses screen. The constructor
 * takes the address type, delivery options, order and cart identifiers and contact details. The
 * arguments getter packs them, plus one payment field, into a Bundle under fixed string keys.
 * Equality and hashing cover every field, so two directions built from the same values compare
 * equal and hash alike.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.models.PaymentMethodSelect
import java.io.Serializable

class OrderToCheckoutAddressesAction(  val type: Address.Type, val showPickPost: kotlin.Boolean,  val showMyPost24: kotlin.Boolean,  val isPhoneRequired: kotlin.Boolean,  val orderId: kotlin.String?,  val cartId: kotlin.String?,  val sameAddress: kotlin.Boolean,  val websiteIdentifier: kotlin.String?,  val userPickPostNumber: kotlin.String?,  val firstname: kotlin.String?,  val lastname: kotlin.String?,  val phoneNumber: kotlin.String?,  val fromPayementSuccess: kotlin.Boolean,  val cartEndAt: kotlin.String?,  val isMaterialized: kotlin.Boolean ) : androidx.navigation.NavDirections {
  /**
   * Fixed action resource id, which the navigation controller uses to find the target destination
   * in the graph.
   */
  public override val actionId: Int = R.id.action_orderFragment_to_checkoutAddressesFragment

  fun c(): Int = actionId

  /**
   * This is not a constructor parameter and is set to null here, so every instance carries null
   * for it in the Bundle, in equals and in hashCode.
   */
  public val selectPaymentEvent: PaymentMethodSelect? = null

  public override val arguments: Bundle get() {
        // A fresh Bundle is built on each read of the getter, so changes to a returned Bundle do
        // not affect later reads.
        val result = Bundle()
        // The Parcelable check runs first, so a type implementing both interfaces is stored as
        // Parcelable; if it implements neither, no "type" entry is written.
        if (Parcelable::class.java.isAssignableFrom(Address.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Address.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        result.putBoolean("showPickPost", this.showPickPost)
        result.putBoolean("showMyPost24", this.showMyPost24)
        result.putBoolean("isPhoneRequired", this.isPhoneRequired)
        // Null strings are stored as null under their key, so the key is still present in the
        // Bundle.
        result.putString("orderId", this.orderId)
        result.putString("cartId", this.cartId)
        result.putBoolean("sameAddress", this.sameAddress)
        result.putString("websiteIdentifier", this.websiteIdentifier)
        // When the payment class is neither Parcelable nor Serializable, the getter throws here
        // instead of skipping the key.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethodSelect::class.java)) {
            result.putParcelable("selectPaymentEvent", this.selectPaymentEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethodSelect::class.java)) {
            result.putSerializable("selectPaymentEvent", this.selectPaymentEvent as Serializable?)
        } else {
            throw UnsupportedOperationException(PaymentMethodSelect::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("userPickPostNumber", this.userPickPostNumber)
        result.putString("firstname", this.firstname)
        result.putString("lastname", this.lastname)
        result.putString("phoneNumber", this.phoneNumber)
        result.putBoolean("fromPayementSuccess", this.fromPayementSuccess)
        result.putString("cartEndAt", this.cartEndAt)
        result.putBoolean("isMaterialized", this.isMaterialized)
        return result
    }

  /**
   * Compares field by field and returns at the first difference; it must cover the same fields as
   * hashCode so that equal directions hash alike.
   */
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderToCheckoutAddressesAction) return false
      if (selectPaymentEvent != other.selectPaymentEvent) return false
      if (type != other.type) return false
      if (showPickPost != other.showPickPost) return false
      if (showMyPost24 != other.showMyPost24) return false
      if (isPhoneRequired != other.isPhoneRequired) return false
      if (orderId != other.orderId) return false
      if (cartId != other.cartId) return false
      if (sameAddress != other.sameAddress) return false
      if (websiteIdentifier != other.websiteIdentifier) return false
      if (userPickPostNumber != other.userPickPostNumber) return false
      if (firstname != other.firstname) return false
      if (lastname != other.lastname) return false
      if (phoneNumber != other.phoneNumber) return false
      if (fromPayementSuccess != other.fromPayementSuccess) return false
      if (cartEndAt != other.cartEndAt) return false
      return isMaterialized == other.isMaterialized
  }

  /**
   * Starts from the payment field (0 when null) and folds in each field with the multiply-by-31
   * step, where booleans add 1 or 0 and null strings add 0. For example, with a null payment field
   * and a type hash of 5, the value is 5 after the type step and 155 once a false showPickPost is
   * folded in.
   */
  override fun hashCode(): Int {
      var result = selectPaymentEvent?.hashCode() ?: 0
      result = result * 31 + type.hashCode()
      result = result * 31 + (if (showPickPost) 1 else 0)
      result = result * 31 + (if (showMyPost24) 1 else 0)
      result = result * 31 + (if (isPhoneRequired) 1 else 0)
      result = result * 31 + (orderId?.hashCode() ?: 0)
      result = result * 31 + (cartId?.hashCode() ?: 0)
      result = result * 31 + (if (sameAddress) 1 else 0)
      result = result * 31 + (websiteIdentifier?.hashCode() ?: 0)
      result = result * 31 + (userPickPostNumber?.hashCode() ?: 0)
      result = result * 31 + (firstname?.hashCode() ?: 0)
      result = result * 31 + (lastname?.hashCode() ?: 0)
      result = result * 31 + (phoneNumber?.hashCode() ?: 0)
      result = result * 31 + (if (fromPayementSuccess) 1 else 0)
      result = result * 31 + (cartEndAt?.hashCode() ?: 0)
      result = result * 31 + (if (isMaterialized) 1 else 0)
      return result
  }

  /**
   * The text is labelled ActionOrderFragmentToCheckoutAddressesFragment rather than the class
   * name, so logs show that label.
   */
  override fun toString(): String =
      "ActionOrderFragmentToCheckoutAddressesFragment(selectPaymentEvent=$selectPaymentEvent, type=$type, showPickPost=$showPickPost, showMyPost24=$showMyPost24, isPhoneRequired=$isPhoneRequired, orderId=$orderId, cartId=$cartId, sameAddress=$sameAddress, websiteIdentifier=$websiteIdentifier, userPickPostNumber=$userPickPostNumber, firstname=$firstname, lastname=$lastname, phoneNumber=$phoneNumber, fromPayementSuccess=$fromPayementSuccess, cartEndAt=$cartEndAt, isMaterialized=$isMaterialized)"
}
