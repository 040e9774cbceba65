/*
 * Sends a billing address to the carts repository, then clears the loading flag and either
 * refreshes the view model or passes the error to handleError.
 */
package app.viewmodel2

import app.models.CartsRepository

class UpdateBillingAddressCoroutine2(
    private val viewModel: AddressViewModel,
    private val addressLine2: String?,
    private val postalCode: String?,
    private val city: String
) {
    suspend fun invokeSuspend() {
        try {
            val repo = viewModel.repository.value as CartsRepository
            // A null addressLine2 is sent as "-1", and a null postal code as an empty string.
            val currentId = addressLine2 ?: "-1"

            repo.setBillingAddress(currentId, postalCode ?: "", city)

            viewModel.isLoading.value = false
            viewModel.refresh()
        } catch (e: Exception) {
            viewModel.isLoading.value = false
            viewModel.handleError(e)
        }
    }
}
