/*
 * Callback that takes an Address and passes it to showDeleteDialog on the checkout addresses
 * fragment's addressesViewModel.
 */
package app.screens

import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

class CheckoutAddressSelectAction(
        @JvmField val fragment: CheckoutAddressesFragment,
) : (Address) -> Unit {

    override fun invoke(address: Address) {
        fragment.addressesViewModel.showDeleteDialog(address)
    }
}
