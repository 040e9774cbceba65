/*
 * Callback that opens the address screen for a picked checkout address, carrying the phone
 * requirement and cart end time from the fragment's arguments.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

class CheckoutAddressSelected(private val fragment: CheckoutAddressesFragment) : (Address) -> Unit {
    override fun invoke(address: Address) {
        // apply brings isPhoneRequired and cartEndAt of the nav args into scope.
        fragment.navArgs.apply {
            fragment.findNavController().navigate(
                CheckoutAddressesToAddressArgs(address = address, isPhoneRequired = isPhoneRequired, cartEndAt = cartEndAt)
            )
        }
    }
}
