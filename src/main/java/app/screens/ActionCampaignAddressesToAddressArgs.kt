/*
 * Describes the navigation from the campaign addresses screen to the address screen. It carries an
 * optional address, a phone-required flag and an optional cart end time, and the arguments getter
 * builds a new Bundle on every read.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import java.io.Serializable

data class ActionCampaignAddressesToAddressArgs(
    val address: Address?,
    val isPhoneRequired: Boolean,
    val cartEndAt: String?
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.action_campaignAddressesFragment_to_addressFragment

    constructor() : this(null, false, null)

    override val arguments: Bundle get() {
        val result = Bundle()
        // The address is stored as a Parcelable when Address implements it, else as a
        // Serializable, and if it implements neither, no "address" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("address", address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("address", address as Serializable?)
        }
        result.putBoolean("isPhoneRequired", isPhoneRequired)
        result.putString("cartEndAt", cartEndAt)
        return result
    }


    override fun toString(): String =
        "ActionCampaignAddressesFragmentToAddressFragment(address=" + address +
            ", isPhoneRequired=" + isPhoneRequired + ", cartEndAt=" + cartEndAt + ")"
}
