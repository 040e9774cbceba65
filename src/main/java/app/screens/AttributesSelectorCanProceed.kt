/*
 * Builds the back action for AttributesSelectorFragment and chooses how far to go back by the
 * checkout state's cart. A cart with items pops one entry. A null state, cart or item list, or an
 * empty list, first pops to checkoutFragment, keeping it, and then pops once more.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import kotlin.jvm.internal.Lambda
import checkout2.CheckoutViewModel

internal class AttributesSelectorCanProceed(private val fragment: AttributesSelectorFragment, private val cartState: androidx.compose.runtime.State<CheckoutViewModel.CheckoutState?>) :
        Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val cart: Cart? = cartState.value?.cart
        val cartItems: List<CartItem>? = cart?.cartItems
        // For example, a cart with two items gives 0 and takes the single pop.
        val i: Int = if (cartItems != null && !cartItems.isEmpty()) 0 else 1
        if (i != 0) {
            fragment.findNavController().popBackStack(R.id.checkoutFragment, false)
            return fragment.findNavController().popBackStack()
        } else {
            return fragment.findNavController().popBackStack()
        }
    }

}
