/*
 * Builds the navigation action from the checkout screen to the addresses screen and carries
 * sixteen checkout values as its arguments. NavController reads actionId to choose the destination
 * and reads arguments to get a Bundle. That Bundle is rebuilt from the fields on every access,
 * with values stored under keys equal to their property names, so anything reading it must use the
 * same keys.
 */
package checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.models.PaymentMethodSelect
import java.io.Serializable

data class ActionCheckoutFragmentToCheckoutAddressesFragment(
    val selectPaymentEvent: PaymentMethodSelect?,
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
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so every call takes the same branch. Parcelable
            // wins if both apply, and if Address.Type is neither, no "type" entry is written and
            // no error is raised.
            if (Parcelable::class.java.isAssignableFrom(Address.Type::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Address.Type::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }
            result.putBoolean("showPickPost", this.showPickPost)
            result.putBoolean("showMyPost24", this.showMyPost24)
            result.putBoolean("isPhoneRequired", this.isPhoneRequired)
            result.putString("orderId", this.orderId)
            result.putString("cartId", this.cartId)
            result.putBoolean("sameAddress", this.sameAddress)
            result.putString("websiteIdentifier", this.websiteIdentifier)
            // Unlike type, this value has a third branch that throws, so a PaymentMethodSelect
            // that is neither Parcelable nor Serializable makes every read of arguments fail.
            if (Parcelable::class.java.isAssignableFrom(PaymentMethodSelect::class.java)) {
                // The nullable cast lets a null selectPaymentEvent through, and null is stored
                // under the key.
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
     * This is the action's resource id in the navigation graph, which NavController resolves from
     * the current destination.
     */
    override val actionId: Int
        get() = R.id.action_checkoutFragment_to_checkoutAddressesFragment
}
