/*
 * Removes the billing address from the checkout cart by resending its guest address with a null
 * billing address and the current shipping address. The returned cart replaces cartLiveData, and
 * loading is cleared on both success and failure.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

class BillingAddressRemovalCoroutine(
    private val viewModel: CheckoutViewModel
) {

    suspend fun run() {
        try {
            // Without a cart, "-1" is sent as the cart id.
            val cart = viewModel.discountRepository.setGuestAddress(
                cartId = (viewModel.cartLiveData.value)?.id ?: "-1",
                authAdress = (viewModel.cartLiveData.value)?.userEmail
                    ?: "",
                skipAddressCheck = true,
                shippingAddress = (viewModel.cartLiveData.value)?.shippingAddress,
                billingAddress = null,
                password = viewModel.settingsStore.currentLanguage
            )
            viewModel.loadingLiveData.value = false
            viewModel.cartLiveData.value = cart
        } catch (e: Exception) {
            viewModel.loadingLiveData.value = false
            viewModel.handleRequestError(
                null,
                e
            )
        }
    }

}
