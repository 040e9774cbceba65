/*
 * Navigation directions for the checkout-addresses to address action. They carry an optional
 * address, a phone-required flag and an optional cart end time, and pack them into a Bundle under
 * keys that match the property names. The no-argument constructor yields null, false and null.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.Address
import java.io.Serializable

data class CheckoutAddressesToAddressArgs(
    @JvmField val address: Address?,
    @JvmField val isPhoneRequired: Boolean,
    @JvmField val cartEndAt: String?,
) : androidx.navigation.NavDirections {
    constructor() : this(null, false, null)

    override val arguments: Bundle get() {
        val result = Bundle()

        // If Address implements Parcelable, the address is stored as a Parcelable; otherwise, if
        // it implements Serializable, it is stored as a Serializable. If it implements neither, no
        // "address" entry is written. A null address is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("address", this.address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("address", this.address as Serializable?)
        }

        result.putBoolean("isPhoneRequired", this.isPhoneRequired)
        result.putString("cartEndAt", this.cartEndAt)
        return result
    }

    override fun toString(): String =
        "ActionCheckoutAddressesFragmentToAddressFragment(address=" + address +
            ", isPhoneRequired=" + isPhoneRequired + ", cartEndAt=" + cartEndAt + ")"

    override val actionId: Int = ch.alpsoft.qoqa.ui.R.id.action_checkoutAddressesFragment_to_addressFragment
}
