package app.viewmodel2

import checkout2.CheckoutViewModel

/**
 * Coroutine to update the billing address.
 *
 * This class is responsible for updating the billing address of the checkout process.
 * It interacts with the `CheckoutViewModel` to perform tasks such as :
 * - Updating the billing address via API call
 * - Setting the loading state
 * - Updating the cart
 *
 */
class UpdateBillingAddressCoroutine(
    private val viewModel: CheckoutViewModel,
    private val addressId: String
) {
    suspend operator fun invoke() {
        try {
            // With no cart loaded, the request is still sent with cart id "-1" and no website
            // identifier. Any failure clears loading and goes to handleRequestError.
            val cartId = viewModel.cartLiveData.value?.id ?: "-1"
            val websiteIdentifier = viewModel.cartLiveData.value?.offer?.websiteIdentifier ?: ""
            val cart = viewModel.discountRepository.setBillingAddress(cartId, websiteIdentifier, addressId)
            viewModel.loadingLiveData.value = false
            viewModel.cartLiveData.value = cart
        } catch (ex: Exception) {
            viewModel.loadingLiveData.value = false
            viewModel.handleRequestError(null, ex)
        }
    }
}
