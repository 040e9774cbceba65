/*
 * Deletes an address and clears isLoading on both paths; a failure goes to handleError after the
 * flag clears.
 */
package app.viewmodel2

import ch.altetor.api.json.Address

suspend fun AddressViewModel.deleteAddressCoroutine(address: Address) {
    try {
        addressUseCase.value.deleteAddress(address)
        isLoading.value = false
    } catch (e: Exception) {
        isLoading.value = false
        handleError(e)
    }
}
