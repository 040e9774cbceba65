package app.screens

import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import kotlin.jvm.internal.Lambda
import app.viewmodel2.CheckoutViewModel

internal class AttributesSelectorCanProceed(private val fragment: AttributesSelectorFragment, private val cartState: d2.k1<CheckoutViewModel.CheckoutState?>) :
        Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val cart: Cart? = cartState.value?.cart
        val cartItems: List<CartItem>? = cart?.cartItems
        // i is 1 when the state, its cart or its item list is missing, or when the list is empty.
        val i: Int = if (cartItems != null && !cartItems.isEmpty()) 0 else 1
        if (i != 0) {
            // p(R.id.checkoutFragment, false) runs before o() only for an empty cart. Both
            // branches end with o().
            z3_2.n(fragment).p(R.id.checkoutFragment, false)
            return z3_2.n(fragment).o()
        } else {
            return z3_2.n(fragment).o()
        }
    }

}
