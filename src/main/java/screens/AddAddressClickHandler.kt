package screens

import androidx.navigation.fragment.findNavController
import app.screens.CheckoutAddressesToAddressArgs
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

/** Opens the address form with no address, to add a new one; phone rule and cart end as the list's. */
class AddAddressClickHandler(private val fragment: CheckoutAddressesFragment) : () -> Unit {
    override fun invoke() {
        val args = fragment.navArgs
        fragment.findNavController().navigate(CheckoutAddressesToAddressArgs(null, args.isPhoneRequired, args.cartEndAt))
    }
}
