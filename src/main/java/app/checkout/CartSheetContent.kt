/*
 * Observes the checkout view model's state LiveData and, only when the cart has items, renders
 * CheckoutCartContent inside AppTheme, themed by the label of the preference held in cartState.
 */
package app.checkout

import app.binding.CartBinding
import app.models.AppPreferences
import app.screens.BaseFragment
import colors.AppTheme
import checkout2.CheckoutViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState

class CartSheetContent(private val cartState: State<AppPreferences.Theme?>, private val sheetState: CartBinding, private val cartViewModel: CheckoutViewModel, private val navigator: BaseFragment) {
    @Composable
    operator fun invoke() {
            // Until the LiveData emits, the value is null, so nothing is rendered.
            val cartState3 = this.cartViewModel.stateLiveData.observeAsState()
            val checkoutState = cartState3.value as CheckoutViewModel.CheckoutState?
            // The sheet content is only shown while the cart holds items
            if (checkoutState?.cart?.cartItems?.isNotEmpty() == true) {
                val theme = this.cartState.value
                // The observed State itself is passed on, not its value; a null theme gives
                // AppTheme a null label.
                AppTheme(theme?.label) { CheckoutCartContent(cartState3, this.sheetState, this.cartViewModel, this.navigator) }
            }
    }
}
