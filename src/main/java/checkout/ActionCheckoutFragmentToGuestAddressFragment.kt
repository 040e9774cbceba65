/*
 * Holds the arguments for opening the guest address form from the checkout; each read of arguments
 * builds a new Bundle from the seven properties, and actionId names the navigation action.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address

/** From the checkout to a guest's address form, under the keys GuestAddressFragmentArgs reads. */
data class ActionCheckoutFragmentToGuestAddressFragment(
    val offerSameAddresses: Boolean,
    val cartId: String,
    val userEmail: String?,
    val expire: String?,
    val addressType: Address.Type,
    val address: Address?,
    val isPhoneRequired: Boolean,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // Several keys differ from the property names: offerSameAddresses is stored as
            // "sameAddress", userEmail as "email", expire as "expiredAt" and addressType as
            // "type".
            putBoolean("sameAddress", offerSameAddresses)
            putString("cartId", cartId)
            putString("email", userEmail)
            putString("expiredAt", expire)
            putSerializable("type", addressType)
            putSerializable("address", address)
            putBoolean("isPhoneRequired", isPhoneRequired)
        }

    override val actionId: Int = R.id.action_checkoutFragment_to_guestAddressFragment
}
