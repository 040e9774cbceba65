/*
 * Stores the guest address pair with the current language, then stops loading and refreshes; on
 * failure it stops loading and passes the exception to the view model.
 */
package app.viewmodel2

class UpdateGuestAddressJob(
    val viewModel: AddressViewModel,
    val addressId: String?,
    val firstName: String?,
    val isGuest: Boolean,
    val address: ch.altetor.api.json.Address,
    val secondAddress: ch.altetor.api.json.Address
) {

	suspend fun run() {
        try {
            // A null addressId is sent as "-1", a null firstName as an empty string.
            viewModel.repository.value.setGuestAddress(addressId ?: "-1", firstName ?: "", isGuest, address, secondAddress, viewModel.sessionRepository.currentLanguage)
            viewModel.isLoading.value = false
            viewModel.refresh()
        } catch (exception: Exception) {
            viewModel.isLoading.value = false
            viewModel.handleError(exception)
        }
    }
}
