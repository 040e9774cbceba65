/*
 * Saves an address through the repository and then, in a new coroutine on the view model scope,
 * updates profile shipping with the saved id; a failure while saving stops loading and is handed
 * to the view model.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch

class CreatePickPostAddressJob(
    val viewModel: ErrorDialogViewModel,
    val address: ch.altetor.api.json.Address,
    val firstName: String,
    val lastName: String,
    val isGuest: Boolean
) {

	suspend fun run() {
        try {
            val savedAddress = viewModel.addressesRepository.saveAddress(address)
            // Exceptions in this launched coroutine go to its own handler and never reach the
            // catch below.
            viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                viewModel.updateProfileShipping(firstName, lastName, savedAddress.id ?: "", isGuest)
            }
        } catch (ex: Exception) {
            viewModel.isLoading.value = false
            viewModel.handleError(ex)
        }
    }
}
