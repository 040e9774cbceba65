/*
 * A delete action for one address. It sets isLoading at once, before the coroutine starts, and
 * then runs deleteAddressCoroutine in the view model's scope.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import ch.altetor.api.json.Address
import kotlinx.coroutines.launch

internal class LoadingStateAction(
    private val viewModel: AddressViewModel,
    private val address: Address,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = true
        viewModel.viewModelScope.launch {
            viewModel.deleteAddressCoroutine(address)
        }
    }
}
