package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.Address
import java.io.Serializable

/**
 * Navigation action from the address list to the address screen, with the address to edit (null
 * adds a new one) and the same arguments as [CheckoutAddressesToAddressArgs].
 */
data class AddressListToAddressArgs(
    @JvmField val address: Address?,
    @JvmField val isPhoneRequired: Boolean,
    @JvmField val cartEndAt: String?,
) : androidx.navigation.NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("address", this.address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("address", this.address as Serializable?)
        }
        result.putBoolean("isPhoneRequired", this.isPhoneRequired)
        result.putString("cartEndAt", this.cartEndAt)
        return result
    }

    override val actionId: Int = ch.alpsoft.qoqa.ui.R.id.action_addressListFragment_to_addressFragment
}
