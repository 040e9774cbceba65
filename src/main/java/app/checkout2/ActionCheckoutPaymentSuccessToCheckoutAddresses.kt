/*
 * Describes the navigation action from the payment-success screen to the checkout addresses
 * screen. The constructor takes every value the destination receives, `actionId` names the
 * navigation action, and `arguments` copies the values into a new Bundle on every read. Booleans
 * and strings go in directly, even null strings. The two object-typed values are written as
 * Parcelable or Serializable, depending on which interface their class implements, checked by
 * reflection at runtime. `toString` prints every value, including `selectPaymentEvent`.
 */
package app.checkout2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.models.PaymentMethodSelect

data class ActionCheckoutPaymentSuccessToCheckoutAddresses(
    val type: Address.Type,
    val showPickPost: Boolean,
    val showMyPost24: Boolean,
    val isPhoneRequired: Boolean,
    val orderId: String?,
    val cartId: String?,
    val sameAddress: Boolean,
    val websiteIdentifier: String?,
    val userPickPostNumber: String?,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String?,
    val fromPayementSuccess: Boolean,
    val cartEndAt: String?,
    val isMaterialized: Boolean
) : NavDirections {

    /**
     * This is not a constructor parameter, so it is null in every instance, and the generated
     * `equals`, `hashCode` and `copy` ignore it. `arguments` still writes it under the key
     * `selectPaymentEvent`.
     */
    val selectPaymentEvent: PaymentMethodSelect? = null

    override val actionId: Int = R.id.action_checkoutPaymentSuccessFragment_to_checkoutAddressesFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, so a change made to one returned Bundle does not
            // show up in a later read.
            val result = Bundle()
            // The Parcelable check comes first and wins if `Address.Type` implements both
            // interfaces. If it implements neither, no `type` key is written and no error is
            // raised.
            if (Parcelable::class.java.isAssignableFrom(Address.Type::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(Address.Type::class.java)) {
                result.putSerializable("type", this.type as java.io.Serializable)
            }
            result.putBoolean("showPickPost", this.showPickPost)
            result.putBoolean("showMyPost24", this.showMyPost24)
            result.putBoolean("isPhoneRequired", this.isPhoneRequired)
            // `putString` with a null value still stores the key, so the receiver finds `orderId`
            // present with a null value rather than missing.
            result.putString("orderId", this.orderId)
            result.putString("cartId", this.cartId)
            result.putBoolean("sameAddress", this.sameAddress)
            result.putString("websiteIdentifier", this.websiteIdentifier)
            // Unlike `type`, an unsupported class here throws instead of leaving the key out, and
            // it does so on every read of `arguments`.
            if (Parcelable::class.java.isAssignableFrom(PaymentMethodSelect::class.java)) {
                result.putParcelable("selectPaymentEvent", this.selectPaymentEvent as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PaymentMethodSelect::class.java)) {
                result.putSerializable("selectPaymentEvent", this.selectPaymentEvent as java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(PaymentMethodSelect::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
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

    override fun toString(): String =
        "ActionCheckoutPaymentSuccessFragmentToCheckoutAddressesFragment(selectPaymentEvent=$selectPaymentEvent" +
            ", type=$type, showPickPost=$showPickPost, showMyPost24=$showMyPost24" +
            ", isPhoneRequired=$isPhoneRequired, orderId=$orderId, cartId=$cartId, sameAddress=$sameAddress" +
            ", websiteIdentifier=$websiteIdentifier, userPickPostNumber=$userPickPostNumber" +
            ", firstname=$firstname, lastname=$lastname, phoneNumber=$phoneNumber" +
            ", fromPayementSuccess=$fromPayementSuccess, cartEndAt=$cartEndAt, isMaterialized=$isMaterialized)"
}
