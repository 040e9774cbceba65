/*
 * Picks the screen to open after guest registration and hands it to the view model's navigateTo.
 */
package app.viewmodel2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.screens.ActionGuestRegisterFragmentToOrderFragment
import ch.alpsoft.qoqa.ui.R

class NavigateAfterGuestRegisterAction(private val viewModel: GuestRegisterViewModel) : () -> Unit {
    override fun invoke() {
        // A null lastName, which FetchInvoiceCoroutine fills with the order reference, leads to
        // the account screen. Otherwise birthday chooses the order-screen variant, and any value
        // other than the three listed also falls back to the account screen.
        val direction: NavDirections = if (viewModel.lastName == null) {
            ActionOnlyNavDirections(R.id.action_guestRegisterFragment_to_accountFragment)
        } else {
            when (viewModel.birthday) {
                "differ_shipping" -> ActionGuestRegisterFragmentToOrderFragment(purchaseId = viewModel.lastName!!, differShipping = true)
                "shipping_address" -> ActionGuestRegisterFragmentToOrderFragment(purchaseId = viewModel.lastName!!, changeShippingAddress = true)
                "order_detail" -> ActionGuestRegisterFragmentToOrderFragment(purchaseId = viewModel.lastName!!)
                else -> ActionOnlyNavDirections(R.id.action_guestRegisterFragment_to_accountFragment)
            }
        }
        viewModel.navigateTo(direction)
    }
}
