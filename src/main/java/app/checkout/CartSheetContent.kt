package app.checkout

import app.binding.CartBinding
import app.models.AppPreferences
import app.screens.BaseFragment
import colors.AppTheme
import checkout2.CheckoutViewModel
import kotlin.jvm.internal.Lambda

class CartSheetContent(private val cartState: d2.o1_2<AppPreferences.Theme?>, private val sheetState: CartBinding, private val cartViewModel: CheckoutViewModel, private val navigator: BaseFragment) : Lambda<Unit>(2), (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        val g = composer
        // The body runs unless the bits masked by 11 equal 2 and g.r() holds. Only in that case
        // does g.v() run instead.
        if ((changed and 11) != 2 || !g.r()) {
            d2.d0_2.a_5
            val cartState3 = androidx.activity.o_2.B(this.cartViewModel.uiState, g)
            val checkoutState = cartState3.value as CheckoutViewModel.CheckoutState?
            // The sheet content is only shown while the cart holds items
            if (checkoutState?.cart?.cartItems?.isNotEmpty() == true) {
                val theme = this.cartState.value
                // The body gets the cartState3 holder rather than a copied value, so it reads the
                // current state itself.
                AppTheme(theme?.mode, androidx.activity.o_2.q(g, 2030440928, CartSheetBody(cartState3, this.sheetState, this.cartViewModel, this.navigator)), g, 48, 0)
            }
        } else {
            g.v()
        }
    }
}
