/*
 * Turns a choice made in a sushi selection into a cart change on the checkout view model. When a
 * non-null string comes back, it builds an AddToCart from the current offer and the stored sushi,
 * then either sets that variation's quantity or asks for one more unit.
 */
package checkout

import ch.altetor.api.json.Sushi
import checkout2.CheckoutViewModel
import com.altetor.qoqa.models.AddToCart
import org.joda.time.DateTime

class AddSushiToCartLambda(
    private val viewModel: CheckoutViewModel,
    private val cartEntry: CheckoutViewModel.CheckoutState,
    private val locale: String,
    private val sushi: Sushi
) : Function3<Sushi, String?, Boolean, Unit> {

    /**
     * Only s gates the work: when it is null nothing happens, and clickedSushi and flag are never
     * read, so the constructor's sushi is the one used.
     */
    override fun invoke(clickedSushi: Sushi, s: String?, flag: Boolean) {
        s?.let {
            // The fourth argument is true when the offer's locale differs from locale, and also
            // when the offer is null.
            val cart = AddToCart(
                cartEntry.cart.offer?.id,
                cartEntry.cart.offer?.websiteIdentifier,
                s,
                cartEntry.cart.offer?.locale != locale,
                sushi.id,
                sushi.needSelection
            )
            // Start timer
            viewModel.offerTimerStart.j(DateTime().j())
            // Set current offer
            viewModel.setOfferId(cart.offerId)
            //quantity of this variation already in the cart, 0 if none
            val currentQuantity = (viewModel.cartLiveData.e()?.cartItems?.find { cart.offerVariationId == it.id }?.lotQuantity ?: 0)
            //new cart quantity
            val newCartItemQuantity = cart.newQuantity
            // A null newQuantity sends increaseStockQuantity. Otherwise an update goes out only on
            // a change: with 2 in the cart, a new 2 sends nothing and a new 3 sends an update.
            if (newCartItemQuantity != null) {
                if (newCartItemQuantity != currentQuantity) {
                    viewModel.updateCartItemQuantity(cart.offerVariationId, newCartItemQuantity, 3, cart.acceptSetOption, cart.navigateAfter)
                }
            } else {
                viewModel.increaseStockQuantity(cart.offerVariationId, cart.acceptSetOption, true)
            }
        }
    }
}
