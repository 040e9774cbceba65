package app.viewmodel2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.OrderDirections
import ch.alpsoft.qoqa.ui.R

class NavigateAfterGuestRegisterAction(private val viewModel: GuestRegisterViewModel) : () -> Unit {
    override fun invoke() {
        // A null lastName always goes to the account screen.
        val direction: NavDirections = if (viewModel.lastName == null) {
            ActionOnlyNavDirections(R.id.action_guestRegisterFragment_to_accountFragment)
        } else {
            // Any birthday value other than the three listed also falls back to the account
            // screen.
            when (viewModel.birthday) {
                "differ_shipping" -> OrderDirections.actionToOrderDetail(true, false, viewModel.lastName!!, 3579)
                "shipping_address" -> OrderDirections.actionToOrderDetail(false, true, viewModel.lastName!!, 3575)
                "order_detail" -> OrderDirections.actionToOrderDetail(false, false, viewModel.lastName!!, 3583)
                else -> ActionOnlyNavDirections(R.id.action_guestRegisterFragment_to_accountFragment)
            }
        }
        viewModel.navigate(direction)
    }
}
