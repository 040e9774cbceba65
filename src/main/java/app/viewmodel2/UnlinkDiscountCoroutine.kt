/*
 * Unlinks the discount from the current cart and stores the returned cart. It selects the default
 * payment method when asked and the cart is not zero-pay.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.altetor.api.json.Cart

class UnlinkDiscountCoroutine(
    private val viewModel: CheckoutViewModel,
    private val refreshPaymentMethod: Boolean
) {

    suspend operator fun invoke() {
        try {
            val cart = viewModel.cartLiveData.value
            val cartId = cart?.id ?: ""

            val updatedCart: Cart? = viewModel.discountRepository.unlinkDiscount(cartId)
            // A null result leaves the cart unchanged, but loading is still cleared.
            if (updatedCart != null) {
                viewModel.cartLiveData.value = updatedCart
                if (refreshPaymentMethod && updatedCart.isZeroPay() == false) {
                    viewModel.selectDefaultPaymentMethod()
                }
            }
            viewModel.loadingLiveData.value = false
        } catch (ex: Exception) {
            viewModel.loadingLiveData.value = false
            viewModel.handleRequestError(null, ex)
        }
    }
}
